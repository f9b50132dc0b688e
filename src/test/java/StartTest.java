/*
 * Checks that Next on the home screen opens the main menu.
 */
import org.junit.Test;

public class StartTest extends PhoneTestCase
{
	@Test
	public void homeScreenLeadsToMenu()
	{
		press("Next");
		waitForScreen(MENU);
	}
}
