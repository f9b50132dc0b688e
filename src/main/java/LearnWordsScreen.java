import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/* Learn Words: shows the dictionary one word at a time with its meaning. */
public class LearnWordsScreen
{
	public Displayable currentScreen;
	private DictionaryMidlet midlet;
	private Form learnForm;
	private String shownWord;
	
	public LearnWordsScreen(DictionaryMidlet dictionaryMidlet)
	{
		midlet = dictionaryMidlet;
		learnForm = new Form("Learn Words");
		currentScreen = learnForm;
		
		final Command searchCommand = new Command("Search", Command.SCREEN, 0);
		learnForm.addCommand(DictionaryMidlet.getNextPageCommand(midlet));
		learnForm.addCommand(searchCommand);
		learnForm.addCommand(DictionaryMidlet.getBackCommand(midlet));
		
		learnForm.setCommandListener(new CommandListener()
		{
			public final void commandAction(Command c, Displayable d)
			{
				if (c == DictionaryMidlet.getNextPageCommand(midlet))
				{
					showNextWord();
					return;
				}
				
				if (c == searchCommand)
				{
					midlet.currentWord = shownWord;
					midlet.showSearch(true, true, LearnWordsScreen.this);
					return;
				}
				
				if (c == DictionaryMidlet.getBackCommand(midlet)) {midlet.menuScreen();}
			}
		});
		
		openAt("a");
		showWord();
	}
	
	//This procedure opens the dictionary at the first word that starts with the given one.
	private void openAt(String word)
	{
		midlet.currentWord = word;
		midlet.openDictionary(learnForm);
		midlet.findWord();
	}
	
	//This procedure shows the word after the shown one, or the first word at the end of the dictionary.
	private void showNextWord()
	{
		//Search may have read the streams since, so find the shown word again.
		openAt(shownWord);
		
		try
		{
			midlet.entryWord = midlet.indexStream.readUTF();
			midlet.entryMeaning = midlet.meaningStream.readUTF();
		}
		catch(Exception e) {openAt("a");}
		
		showWord();
	}
	
	private void showWord()
	{
		shownWord = midlet.entryWord;
		String meaning = DictionaryMidlet.convertNewlines(midlet.xorText(midlet.entryMeaning).trim()).toString();
		
		learnForm.deleteAll();
		learnForm.append(new StringItem(shownWord + ": ", meaning));
		midlet.display.setCurrent(learnForm);
	}
}
