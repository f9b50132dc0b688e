/*
 * Checks that Exit, menu entry 5, leads to a screen beginning Launcher.
 */
import org.junit.Test;

public class ExitTest extends PhoneTestCase
{
	@Test
	public void exitHandsOverToLauncher()
	{
		openMenu(5);
		waitForScreen("Launcher...");
	}
}
