import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/* The first screen; DictionaryMidlet gives it the Next command, which leads to the menu. */
public class HomeScreen extends Form
{
	public HomeScreen()
	{
		super("English-French Dictionary");
		append(new StringItem(null, "Press Next to open the menu."));
	}
}
