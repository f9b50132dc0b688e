/*
 * Runs a word dictionary on a phone that keeps its meanings in paired resource files, one file for
 * words and one for meanings. At startup it reads a record store to set a registration flag, then
 * shows a home screen that leads to the main menu. The search form starts a Timer that checks the
 * text field every 200 ms. When the query changes, openDictionary picks a file pair by the query's
 * first letter, findWord scans forward for the first word that starts with the query, and
 * loadWordList reads that word and up to six more into parallel arrays and shows them in a
 * ChoiceGroup. Picking a word opens showMeaning, and the registration screens unlock the letters
 * that an unregistered copy blocks.
 */
import java.io.DataInputStream;
import java.io.EOFException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/* MIDlet */
public class DictionaryMidlet extends MIDlet 
{
	/**
	 * Each listener tests a command by identity, so these shared instances must be reused.
	 * activateCommand is created again on each showRegister call.
	 */
	private Command nextCommand, backCommand, activateCommand, nextPageCommand, helpCommand;
	/**
	 * Holds the lowercased query that the timer task writes. showMeaning and Next Page overwrite
	 * it, and openDictionary and findWord read it.
	 */
	public String currentWord;
	/**
	 * The two files are read in lockstep with one readUTF each, so the n-th word read pairs with
	 * the n-th meaning read.
	 */
	public DataInputStream indexStream, meaningStream;
	/**
	 * currentForm is reused by the help and register screens. searchForm is where Back returns to
	 * from the help and meaning screens.
	 */
	public Form currentForm, searchForm;
	public TextField inputField, searchField, activationKeyField;
	public Display display;
	private List menuList;		
	/**
	 * handleMenuChoice switches on the position in this array, so reordering it changes which
	 * screen each entry opens.
	 */
	public String[] menuItems = new String[] {"Search", "Learn Words", "Diary", "About", "Register","Exit"};
	public String entryWord, entryMeaning, spareText;
	/**
	 * Both arrays are allocated with 8 slots in startApp. loadWordList fills at most 7 of them.
	 */
	public String[] wordList, meaningList;
	/**
	 * Counts the valid entries in the arrays. The item listener uses it to ignore the extra entry
	 * that follows the words in the choice group.
	 */
	public int wordCount;
	/**
	 * Null means no word list is shown, and the item listener then returns early.
	 */
	public ChoiceGroup wordChoice;
	/**
	 * There is at most one live timer. It is cancelled before a new one is made and when Back
	 * leaves the search form.
	 */
	public Timer searchTimer;
	/**
	 * Holds the query handled on the last tick, so an unchanged field costs nothing.
	 */
	public String lastQuery;
	/**
	 * Set from the record store at startup or after a successful activation. While it is false,
	 * queries that start with 'c' to 'z' are refused.
	 */
	public boolean registered;
	public int counter = 0;
	//Key for the dictionary meaning cipher; set the real values here.
	public final int[] xorKey = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	
	/**
	 * These labels are used only when building the register form.
	 */
	public String registerTitle = "Register Page";
	public String activatedLabel = "Activated";
	public String activationKeyLabel = "Activation Key:";
	public String activationPrompt = "Enter code to activate this application.";
	
	/**
	 * May run again after a pause, and it rebuilds the arrays and commands each time.
	 */
	public void startApp() 
	{			
		//Initializing key variables.
		display = Display.getDisplay(this);
		// There is one spare slot beyond the seven entries that loadWordList reads.
		wordList = new String[8]; 
		meaningList = new String[8];  
			
		//Creating menu command objects.
		nextCommand = new Command("Next", Command.SCREEN, 0);
		nextPageCommand = new Command("Next Page", Command.SCREEN, 4);		
		backCommand = new Command("Back", Command.BACK, 4);
		helpCommand = new Command("Help", Command.SCREEN, 5);	
		
		/////////////////////////////////////////////////////////
		//Checking if the application is registered.
		try
		{
			// Passing true creates the store if it is missing, so on a first run the enumeration
			// is empty and registered stays false.
			RecordStore rs = RecordStore.openRecordStore("y8skax3", true);		
			RecordEnumeration re = rs.enumerateRecords(null, null, false);
			
			// Only the first record is examined. Any exception in this block is printed, and
			// startup continues as unregistered.
			if(re.hasNextElement())
			{
				int thisId = re.nextRecordId();
				byte[] data = rs.getRecord(thisId);			
				String str = new String(data);
				
				// Compares against the same marker text that verifyActivationCode writes.
				if(str.equals("REGISTRATION_MARKER") == true) {registered = true;}
				
				rs.closeRecordStore();
			}
		}
		catch(Exception f) {f.printStackTrace();}		
		/////////////////////////////////////////////////////////		
		
		//Home screen setup.
		HomeScreen hs = new HomeScreen();
		
		//Adding command to home screen.
		hs.addCommand(nextCommand);
		// Next is the only command added, so any command on the home screen opens the menu.
		hs.setCommandListener(new CommandListener()
		{
			public final void commandAction(Command c, Displayable d)
			{
				menuScreen();
			}
		});

		//Display the home screen.
		display.setCurrent(hs);
	}
	
	/**
	 * The list is IMPLICIT, so selecting an entry fires the command listener set in menuScreen,
	 * which calls this method.
	 */
	private void handleMenuChoice()
	{		
		//Checking for menu item click events.		
		int menuItemIndex = menuList.getSelectedIndex();		
		
		switch (menuItemIndex) 
		{
			case 0: // Search
				// A plain search starts with an empty field, and Back returns to the menu.
				showSearch(false, false, null);
				break;
			
			case 1: // Learn Words
				new LearnWordsScreen(this);
				break;
			
			case 2: // Diary
				new DiaryScreen(this);
				break;
			
			case 3: // About!
				aboutScreen();
				break;
				
			case 4: // Register
				showRegister();
				break;
				
			case 5: // Exit
				// destroyApp does nothing, so notifyDestroyed is what actually ends the MIDlet.
				destroyApp(true);
				notifyDestroyed();
				break;
		}
	}
	
	/**
	 * Builds a new List on every call. aboutScreen also assigns menuList, so it always refers to
	 * the list shown most recently.
	 */
	public void menuScreen() 
	{
		//Initializing menu list.
		menuList = new List("Select", Choice.IMPLICIT, menuItems, null);
		
		//Adding menu list listener.
		menuList.setCommandListener(new CommandListener()
		{
			public final void commandAction(Command c, Displayable d)
			{
				// Goes through the static bridge because the listener needs the outer instance to
				// reach the private handler.
				menuAction(DictionaryMidlet.this);
			}
		});
		
		//Display the menu list created above.
		display.setCurrent(menuList);
	}
		
	
	//This procedure shows help screen.
	public final void showHelp()
	{
		// Back returns to the existing searchForm, and its timer keeps running while help is
		// shown.
		currentForm = new Form("Help Screen");
		currentForm.append(new StringItem("Search:", "Enter a word to search.\n"));
		currentForm.append(new StringItem("Next Page:", "Go to next page, where you will find a list of words.\n"));
		
		currentForm.addCommand(backCommand);
		
		currentForm.setCommandListener(new CommandListener()
		{
			public final void commandAction(Command c, Displayable d)
			{
				if (c == backCommand) {display.setCurrent(searchForm);}
			}
		});
		
		display.setCurrent(currentForm);
		
	}
		
	
	//This procedure is for word search of the dictionary.
	public final void showSearch(boolean comingFromMeaning, final boolean comingFromLearnScreen, final LearnWordsScreen learnForm)
	{
		// Builds a new form and field on each call. A true comingFromMeaning prefills the field
		// with currentWord, which makes the first tick load that word's list. learnForm is used
		// only for Back when comingFromLearnScreen is true.
		searchForm = new Form("Search Engine");
		searchField = new TextField("Search", "", 50, TextField.ANY);
		
		if (comingFromMeaning == true) {searchField.setString(currentWord);}
		
		// Edits in the text field are ignored here because the timer polls them. Only the word
		// choice group opens a meaning.
		searchForm.setItemStateListener(new ItemStateListener() 
		{
			public final void itemStateChanged(Item item) 
			{				
				if(wordChoice == null) {return;}
				if (item == searchField) {return;}
								
				try 
				{
					wordChoice = (ChoiceGroup) item; //Get the choicegroup.
					
					try
					{
						int wordIndex = wordChoice.getSelectedIndex(); //Selected index.				
						// An index equal to wordCount is the extra entry after the words and opens
						// nothing. For example, with 7 words, indices 0 to 6 are words and index 7
						// is that entry.
						if (wordIndex < wordCount) {showMeaning(wordIndex);}
					}
					catch (Exception f) {}
				}
				catch (Exception e) {e.printStackTrace();
				}
			}
		});

		searchForm.addCommand(backCommand);
		searchForm.addCommand(nextPageCommand);
		searchForm.addCommand(helpCommand);
		
		searchForm.setCommandListener(new CommandListener()
		{
			public final void commandAction(Command c, Displayable d) 
			{
				if (c == backCommand)
				{
					// Cancelling stops the old task from editing a form that is no longer shown.
					if (searchTimer != null) {searchTimer.cancel();}
					
					if (comingFromLearnScreen == true) 
					{
						display.setCurrent(learnForm.currentScreen);
						return;
					}
					
					menuScreen();
					return;
				}
				
				if (c == helpCommand)
				{
					showHelp();
					return;
				}
				
				if (c == nextPageCommand)
				{
					// Paging puts the last dictionary word into the field. The next tick sees a
					// changed query and reloads the list starting at that word.
					if (wordChoice == null || wordChoice.size() == 0) {return;}
												
					// The extra entry is always last, so size minus 2 is the last word. For
					// example, 7 words plus 1 gives size 8, and index 6 is the 7th word.
					int wordIndex = wordChoice.size() - 2;					
					currentWord = wordChoice.getString(wordIndex);
					
					searchField.setString(currentWord);
					return;
				}
			}
		});
		
		// Seeds a value that differs from both an empty field and a prefilled word, so the first
		// tick always takes one of its branches.
		lastQuery = " ";
		
		try
		{
			// Runs on the Timer's own thread, not the UI thread, and shares searchForm and the
			// word fields with the UI handlers.
			TimerTask getDataTask = new TimerTask() 
			{
				public final void run() 
				{
					int lengthQuery;

					// Lowercases the query because openDictionary and findWord compare against
					// lowercase letters.
					currentWord = searchField.getString().toLowerCase();
					if (lastQuery.equals(currentWord) == true) {return;}

					lengthQuery = currentWord.length();
					// A non-empty query loads a list. An empty one removes the items after the
					// field, which sits at index 0.
					if (lengthQuery > 0) 
					{
						//Get searched words.
						loadWordList();
					} 
					else 
					{
						//Clear word list.
						for (int i=1; i<searchForm.size(); i++) {searchForm.delete(i);}
					}
								
					// Recorded only after the query is handled, so the same text is not reloaded
					// on every tick.
					lastQuery = currentWord;
				}
			};
			
			if (searchTimer != null) {searchTimer.cancel();}
			
            searchTimer = new Timer();
            // First runs after 200 ms, then every 200 ms until cancelled.
            searchTimer.schedule(getDataTask, 200, 200);
		}
		catch(Exception e) {e.printStackTrace();}
				
		// The field is appended first, so it stays item 0, which is why every clearing loop starts
		// at index 1.
		searchForm.append(searchField);
		display.setCurrent(searchForm);
	}
	
	
	//This procedure will retrive and add words to list.
	public final void loadWordList()
	{
		//Opening dictionary according to first character.
		if(openDictionary(searchForm) != true) {System.out.println("Not open");return;}
		
		//Open finding procedure; a query that no word starts with clears the word list.
		if(findWord() != true) {wordChoice = null; for(int t=1; t<searchForm.size(); t++) {searchForm.delete(t);} return;}
		
		// openDictionary reopens both streams from their start, so findWord has scanned from the
		// first entry, and its match is the first element.
		wordList[0] = entryWord;
		// Meanings are stored encoded, so each one is decoded with xorText and trimmed as it is
		// loaded.
		meaningList[0] = xorText(entryMeaning).trim();
		
		wordCount = 1;
										
		try
		{
			// Stops after 7 entries or at the end of the file. The EOFException is caught, and
			// wordCount keeps the number actually read.
			while(wordCount < 7)
			{
				entryWord = indexStream.readUTF();
				entryMeaning = meaningStream.readUTF();
				
				wordList[wordCount] = entryWord;
				meaningList[wordCount] = xorText(entryMeaning).trim();
				
				wordCount++;
			}
		}
		catch(EOFException e) {e.printStackTrace();}
		catch(Exception f) {f.printStackTrace();}
		
		//Creating choicegroup for word list.
		wordChoice = new ChoiceGroup("List of words:", Choice.EXCLUSIVE);
		
		//Adding words of word list into the choicegroup.
		for(int f=0; f<wordCount; f++) {wordChoice.append(wordList[f], null);}
		
		// This extra entry after the words has index wordCount, so the item listener never treats
		// it as a word.
		wordChoice.append("www.examplesoft.example", null);
		
		// Preselects the extra entry, so picking any real word is a state change and fires the
		// item listener.
		wordChoice.setSelectedIndex(wordChoice.size()-1, true);
		
		//Delete old words from searchform.
		if(searchForm.size() >= 2) {for(int t=1; t<searchForm.size(); t++) {searchForm.delete(t);}}
		
		//Append choicegroup into searchform.
		searchForm.append(wordChoice);		
	}
	
	//This procedure will find a word and it's meaning, and returns false at the end of the dictionary.
	public final boolean findWord()
	{				
		// Scans forward from the current stream position and stops at the first word that has the
		// query as a prefix. It leaves entryWord and entryMeaning holding that match and the
		// streams positioned just after it.
		int queryWordLength = currentWord.length();
		int dictionaryWordLength;
		
		boolean wordFound;
		
		StringBuffer mBuffer;						
		
		try
		{
			while(true)
			{
				//Reading words and meaning from dictionary streams.
				entryWord = indexStream.readUTF();
				entryMeaning = meaningStream.readUTF();
				
				dictionaryWordLength = entryWord.length();
				
				//Compairing lengt of query word with dictionary word.
				if(dictionaryWordLength >= queryWordLength)
				{
					wordFound = true;
				
					//Compairing character by character.
					for(int f=0; f<queryWordLength; f++)
					{
						if(currentWord.charAt(f) != entryWord.charAt(f)) {wordFound = false; break;}							
					}
				
					//If word is found then return from this procedure.
					if(wordFound == true)
					{
						//Delete the comment charater from beginning of meaning.
						mBuffer = new StringBuffer(entryMeaning);				
						mBuffer.deleteCharAt(0);
						
						return true;
					}
				}
			}
		}
		catch(Exception e) {e.printStackTrace();}
		
		// Reached only when reading throws, which includes readUTF's EOFException at the end of
		// the file.
		return false;
	}
	
	
	//This procedure shows meaning of the selected word.
	public final void showMeaning(int wordIndex)
	{
		//Main form for word's meaning.
		Form meaningForm = new Form("Word's Meaning");
										
		// wordIndex must be below wordCount, which the item listener checks. The timer's next tick
		// resets currentWord from the field.
		currentWord = wordList[wordIndex];
		entryMeaning = meaningList[wordIndex];
		// Turns each "<nl>" marker in the stored meaning into a line break before it is displayed.
		StringBuffer meaningBuffer = convertNewlines(entryMeaning);						
		
		//Append meaning to the form.
		meaningForm.append(new StringItem(currentWord.toLowerCase() + ": ", meaningBuffer.toString()));
				
		//Add back command.
		meaningForm.addCommand(backCommand);		
		
		//Add back command listener.
		meaningForm.setCommandListener(new CommandListener()
		{
			public final void commandAction(Command c, Displayable d) 
			{
				// Resets the selection to the extra entry so that choosing the same word again
				// still fires the listener.
				if (wordChoice != null) {wordChoice.setSelectedIndex(wordChoice.size()-1, true);}
				display.setCurrent(searchForm);
			}
		});
						
		//Show the created Word's meaning form.
		display.setCurrent(meaningForm);		
	}
	
	/**
	 * Reuses the menuList field, so Back must rebuild the main menu through menuScreen.
	 */
	public void aboutScreen()
	{
		String[] aboutItems = new String[] {"About Product", "About Developer", "About License", "Contact Info"};
		menuList = new List("Select", Choice.IMPLICIT, aboutItems, null);
		menuList.addCommand(backCommand);
		
		menuList.setCommandListener(new CommandListener()
		{
			public final void commandAction(Command c, Displayable d) 
			{
				if (c == backCommand)
				{
					menuScreen();
					return;
				}
				
				// The default case covers index 3, which is Contact Info.
				switch(menuList.getSelectedIndex())
				{
					case 0:
						aboutScreenProduct();
						return;
						
					case 1:
						aboutScreenDeveloper();
						return;
						
					case 2:
						aboutScreenLicense();
						return;
						
					default:
						aboutScreenContact();
						return;					
				}
			}
		});		
		
		display.setCurrent(menuList);
	}	
	
	/**
	 * Shows fixed product text. Each item's layout flags force a line break around it.
	 */
	public void aboutScreenProduct()
	{
		Form productForm = new Form("About Product:");
		
		StringItem subTitle = new StringItem("Sun English-French Dictionary", "A Complete Solution.");
		subTitle.setLayout(Item.LAYOUT_2 |  Item.LAYOUT_CENTER | Item.LAYOUT_NEWLINE_AFTER);
		productForm.append(subTitle);
		
		StringItem definitionText = new StringItem("", "English to French 28,369 definitions.");		
		definitionText.setLayout(Item.LAYOUT_2 | Item.LAYOUT_LEFT | Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_NEWLINE_AFTER);
		productForm.append(definitionText);
		
		StringItem learnText = new StringItem("", "6 popular word learning games.");		
		learnText.setLayout(Item.LAYOUT_2 | Item.LAYOUT_LEFT | Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_NEWLINE_AFTER);
		productForm.append(learnText);
		
		StringItem interfaceText = new StringItem("", "The best user-interface is provided.");		
		interfaceText.setLayout(Item.LAYOUT_2 | Item.LAYOUT_LEFT | Item.LAYOUT_NEWLINE_AFTER);
		productForm.append(interfaceText);
		
		StringItem diaryText = new StringItem("", "A diary/noteBook is provided.");		
		diaryText.setLayout(Item.LAYOUT_2 | Item.LAYOUT_LEFT | Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_NEWLINE_AFTER);
		productForm.append(diaryText);
		
		
		productForm.addCommand(backCommand);
		
		// Back rebuilds the about list instead of returning to a saved one.
		productForm.setCommandListener(new CommandListener()
		{
			public final void commandAction(Command c, Displayable d) 
			{
				if (c == backCommand)
				{
					aboutScreen();
					return;
				}
			}
		});
	
		display.setCurrent(productForm);
	}
	
	/**
	 * Shows fixed developer text, and Back returns to the about list.
	 */
	public void aboutScreenDeveloper()
	{
		Form developerForm = new Form("Developed By");
		
		StringItem companyItem = new StringItem("Example Soft", "");
		companyItem.setLayout(Item.LAYOUT_2 | Item.LAYOUT_LEFT | Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_NEWLINE_AFTER);
		developerForm.append(companyItem);
		
		StringItem aboutItem = new StringItem("", "A Legend of future mobile applications & games.");		
		aboutItem.setLayout(Item.LAYOUT_2 | Item.LAYOUT_LEFT | Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_NEWLINE_AFTER);
		developerForm.append(aboutItem);
		
		developerForm.addCommand(backCommand);
		
		developerForm.setCommandListener(new CommandListener()
		{
			public final void commandAction(Command c, Displayable d) 
			{
				if (c == backCommand)
				{
					aboutScreen();
					return;
				}
			}
		});
		display.setCurrent(developerForm);
	}
	
	/**
	 * Shows fixed license text, and Back returns to the about list.
	 */
	public void aboutScreenLicense()
	{
		Form licenseForm = new Form("License and agreement");
		
		StringItem startText = new StringItem("The Product is licensed to you on an As-Is basis, subject to the terms and conditions of this Agreement, for your personal use only.", "");
		startText.setLayout(Item.LAYOUT_2 | Item.LAYOUT_LEFT | Item.LAYOUT_NEWLINE_AFTER);
		licenseForm.append(startText);
		
		StringItem text1 = new StringItem("", "1. You may not modify or create any derivative works of the Product or documentation.");
		text1.setLayout(Item.LAYOUT_2 | Item.LAYOUT_LEFT | Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_NEWLINE_AFTER);
		licenseForm.append(text1);
		
		StringItem text2 = new StringItem("", "2. You may not decompile, disassemble, reverse engineer, or otherwise attempt to derive the source code for the Product.");
		text2.setLayout(Item.LAYOUT_2 | Item.LAYOUT_LEFT | Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_NEWLINE_AFTER);
		licenseForm.append(text2);
		
		StringItem text3 = new StringItem("", "3. You may not redistribute, encumber, sell, rent, lease, sublicense, or otherwise transfer rights to the Product without a prior written permission of Example Soft");
		text3.setLayout(Item.LAYOUT_2 | Item.LAYOUT_LEFT | Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_NEWLINE_AFTER);
		licenseForm.append(text3);

		licenseForm.addCommand(backCommand);
		
		licenseForm.setCommandListener(new CommandListener()
		{
			public final void commandAction(Command c, Displayable d) 
			{
				if (c == backCommand)
				{
					aboutScreen();
					return;
				}
			}
		});
				
		display.setCurrent(licenseForm);
	}
		
	public void aboutScreenContact()
	{
		// The URL and email items use HYPERLINK appearance mode.
		Form contactForm = new Form("Contact Us:");
		
		contactForm.append(new StringItem("Company: ", "Example Soft\n"));
		contactForm.append(new StringItem("URL: ", "www.examplesoft.example", StringItem.HYPERLINK));
		contactForm.append(new StringItem("Email: ", "info@examplesoft.example", StringItem.HYPERLINK));
		contactForm.append(new StringItem("\n", "Copyright \u00A9 2007 Example Soft"));

		contactForm.addCommand(backCommand);
		
		contactForm.setCommandListener(new CommandListener()
		{
			public final void commandAction(Command c, Displayable d) 
			{
				if (c == backCommand)
				{
					aboutScreen();
					return;
				}
			}
		});
		
		display.setCurrent(contactForm);
	}
	
	
	//This procedure will load appropriate dictionary on the basis of letter selected.
	public final boolean openDictionary(Form thisForm)
	{
		// Requires a non-empty currentWord because of charAt(0), which the timer guarantees by
		// checking the length first.
		String iName, vName;
		char firstChar = currentWord.charAt(0);
		
		//Unregistered application checking. If application is not registered.
		if(registered != true && firstChar >= 'c' && firstChar <= 'z')
		{
			//Clears the form.
			for(int t=1; t<thisForm.size(); t++) {thisForm.delete(t);}
			
			// An unregistered copy refuses first letters 'c' to 'z'. The form's items are replaced
			// with this note, and false makes loadWordList return before it searches.
			StringItem regItem = new StringItem("Activation code:", "Visit our web site to purchase activation code. URL: www.examplesoft.example");
			thisForm.append(regItem);			
			
			return false;
		}
		
		//Finding dictionary name according to first character of the query.
		if(firstChar == 'a') {iName = "A"; vName = "A";}
		else if(firstChar == 'b' || firstChar == 'c') {iName = "BC"; vName = "BC";}
		else if(firstChar == 'd') {iName = "D"; vName = "D";}
		else if(firstChar == 'e') {iName = "E"; vName = "E";}
		else if(firstChar >= 'f' && firstChar <= 'k') {iName = "FGHIJK"; vName = "FGHIJK";}
		else if(firstChar == 'l' || firstChar == 'm') {iName = "LM"; vName = "LM";}
		else if(firstChar >= 'n' && firstChar <= 'p') {iName = "NOP"; vName = "NOP";}
		else if(firstChar == 'q' || firstChar == 'r') {iName = "QR"; vName = "QR";}
		else if(firstChar == 's') {iName = "S"; vName = "S";}
		else if(firstChar == 't') {iName = "T"; vName = "T";}
		else if(firstChar >= 'u' && firstChar <= 'v') {iName = "UV"; vName = "UV";}
		else {iName = "WXYZ"; vName = "WXYZ";}
		
		// Any character not matched above, such as a digit, falls into the last group. For
		// example, 'g' gives "FGHIJK", so the files read are /res/yy/iFGHIJK.dat and
		// /res/yy/vFGHIJK.dat.
		try
		{
			//Close previous open streams.
			if(indexStream != null) {closeDictionary();}
			
			//Open the appropriate dictionary file.
			indexStream = new DataInputStream(this.getClass().getResourceAsStream("/res/yy/i" + iName + ".dat"));
			// getResourceAsStream returns null for a missing resource. The error then surfaces on
			// the first read, where findWord catches it and returns false.
			meaningStream = new DataInputStream(this.getClass().getResourceAsStream("/res/yy/v" + vName + ".dat"));
			
			// Returns true once both streams are open, and the caller starts reading from the
			// first entry.
			return true;
		}
		catch(Exception e) {e.printStackTrace();}
		
		return false;
	}
	
	//This procedure will close previously open dictionary.
	public final void closeDictionary()
	{
		// Returns early when nothing is open, as on the first search.
		if(indexStream == null) {return;}
				
		// Nulling the fields lets openDictionary skip closing on the next call.
		try {indexStream.close(); meaningStream.close(); indexStream = null; meaningStream = null;}
		catch (Exception e) {e.printStackTrace();}
	}
	
	//This procedure will convert <nl> to next line.
	public static StringBuffer convertNewlines(String text)
	{
		// Empty input returns at once, before any index is read.
		if(text.length() == 0) {return new StringBuffer("");}
					
		StringBuffer text_buffer = new StringBuffer(text);
		
		char char_tmp1, char_tmp2, char_tmp3, char_tmp4;
		
		// The bound is recomputed on each pass because each replacement shortens the buffer by 3.
		for(int f=0; f<=text_buffer.length() - 4; f++)
		{
			char_tmp1 = text_buffer.charAt(f);
			
			if(char_tmp1 == '<')
			{
				char_tmp2 = text_buffer.charAt(f + 1);
				if(char_tmp2 != 'n') {continue;}
				char_tmp3 = text_buffer.charAt(f + 2);
				if(char_tmp3 != 'l') {continue;}
				char_tmp4 = text_buffer.charAt(f + 3);
				if(char_tmp4 != '>') {continue;}
								
				// Replaces the four characters with one newline. For example, "a<nl>b" matches at
				// index 1 and becomes "a", newline, "b".
				text_buffer.delete(f, f + 4);
				text_buffer.insert(f, "\n");
			}	
		}
		
		return text_buffer;
	}//convertNewlines procedure ends here.
	
	//This procedure will apply xor function to a text.
	public final String xorText(String textToXor)
	{
		// Works on the string's bytes in the platform's default encoding and XORs each byte with
		// the key entry chosen by position modulo 26.
		int xorIndex = 0;
		byte[] byteText = textToXor.getBytes();
			
		//Applying 'xor' to indeces of this byte array.
		for(int f=0; f<byteText.length; f++)
		{
			// Key positions 0 to 25 are the ones used, repeating every 26 bytes.
			byteText[f] ^= xorKey[xorIndex % 26];
			xorIndex++;
		}
				
		textToXor = new String(byteText);
		return textToXor;
	}//Procedure xorText ends here.
	
	//MIDlet lifecycle methods.
	public void pauseApp() {menuScreen();}
	/**
	 * Has no cleanup, so the open dictionary streams and the timer are left as they are.
	 */
	public void destroyApp(boolean unconditional) {}	
	
	
	//Registration procedures for this application.	
	private void showRegister()
	{
		// Builds a new form and activate command on each call, and the listener compares against
		// the field holding the latest command.
		currentForm = new Form(registerTitle);
		activateCommand = new Command(activatedLabel, Command.SCREEN, 0);
		
		activationKeyField = new TextField(activationKeyLabel, "", 30, TextField.ANY);
		
		currentForm.append(new StringItem(activationPrompt, null));
		currentForm.append(activationKeyField);		
		
		currentForm.addCommand(activateCommand);
		currentForm.addCommand(backCommand);
		currentForm.addCommand(helpCommand);
		
		currentForm.setCommandListener(new CommandListener()
		{
			public final void commandAction(Command c, Displayable d)
			{
				if(c == activateCommand)
				{
					// Calls the private check through the static bridge. On failure the check has
					// already shown an alert.
					boolean done = checkActivationCode(DictionaryMidlet.this, activationKeyField.getString());
					
					if(done == true)
					{
						// On success the form's items and the activate command are removed, then a
						// thank-you message is shown.
						for(int t=0; t<currentForm.size(); t++) 
						{
							currentForm.delete(t);							
						}
						
						currentForm.removeCommand(activateCommand);
						
						for(int t1=0; t1<currentForm.size(); t1++)
						{
							currentForm.delete(t1);
						}
												
						currentForm.append(new StringItem("Congratulation: ", "Enjoy Sun English-French Dictionary. Thank you for registering our product."));
					}
					
					return;
				}
				
				if(c == backCommand)
				{
					menuScreen();
					return;
				}
				
				if(c == helpCommand)
				{
					openRegisterHelp(DictionaryMidlet.this);
				}
			}
		});
		
		//Checking if the application is registered.
		if(registered == true)
		{
			// An already registered copy gets the same final screen at once.
			for(int t=0; t<currentForm.size(); t++) 
			{
				currentForm.delete(t);							
			}
			
			currentForm.removeCommand(activateCommand);
			
			for(int t1=0; t1<currentForm.size(); t1++)
			{
				currentForm.delete(t1);
			}
								
			currentForm.append(new StringItem("Congratulation: ", "Enjoy Sun English-French Dictionary. Thank you for registering our product."));
			
			display.setCurrent(currentForm);
			return;
		}

		
		display.setCurrent(currentForm);
	} //Procedure showRegister ends here.
	
	/**
	 * Splits the key at its first "FT". The text before it goes, with a fixed format string, to
	 * ActivationCodeCalculator, and the result must equal the trimmed text after it. For example,
	 * "ABCFTXYZ" splits into "ABC" and "XYZ".
	 */
	private boolean verifyActivationCode(String activationKey)
	{
		String key;
		String passwordFormat = "ACTIVATION_SEED";
		
		//If activation key is nul or empty then return from this here.
		if(activationKey == null || activationKey.equals("") == true)
		{
			// FOREVER keeps the alert up until the user dismisses it.
			Alert alert = new Alert("Error", "Please enter correct code.", null, AlertType.INFO);
			alert.setTimeout(Alert.FOREVER);
			display.setCurrent(alert);
							
			return false;
		}
		
		StringBuffer s1 = new StringBuffer();
		StringBuffer s2 = new StringBuffer();
		char tmp;
		
		//Writing Part 1 of password in buffer.
		int index = 0;
		for(index=0; index<activationKey.length(); index++)
		{
			tmp = activationKey.charAt(index);
			
			// Leaves index on the 'T'. If there is no "FT", the loop ends at the key's length, and
			// the whole key becomes part 1.
			if(tmp == 'F' && index + 1 < activationKey.length() && activationKey.charAt(index+1) == 'T') 
			{
				index++;
				break;
			}
			
			s1.append(activationKey.charAt(index));
		}
		
		//Writing Part 2 of password in buffer.
		index++;
		// Part 2 starts after the 'T'. Without an "FT", index is past the end, so part 2 is empty.
		for(int p=index; p<activationKey.length(); p++)
		{
			tmp = activationKey.charAt(p);
			
			s2.append(tmp);
		}
				
		ActivationCodeCalculator acc = new ActivationCodeCalculator(passwordFormat, s1.toString());
		//Getting the second half of password.
		key = acc.calculateCode();
		
		//Comparing the combined password of the key from the user with real second
		//password.
		String enteredKey = s2.toString().trim();
		
		if(key.equals(enteredKey) == true)
		{
			try
			{
				//Activate the application.
				registered = true;
				
				//Save the pref in memory for the hard reset.
				RecordStore rs = RecordStore.openRecordStore("y8skax3", true);
				// Writes the marker that startApp looks for in the first record, which keeps the
				// copy registered after a restart.
				String data = "REGISTRATION_MARKER";
				byte[] array = data.getBytes();
				// Uses the string's length as the byte count, which equals the byte count for this
				// ASCII marker.
				rs.addRecord(array, 0, data.length());
				
				// registered is set before the write, so it stays true for this session even if
				// the write throws.
				return true;
			}
			catch(Exception e) 
			{
				// Reports a failed record store write. The method then returns false at its end.
				Alert alert = new Alert("Runtime Error", "Write Disk Error." , null, AlertType.INFO);
				alert.setTimeout(Alert.FOREVER);
				display.setCurrent(alert);
			}
		}
		else
		{
			Alert alert = new Alert("Error", "Please enter correct code.", null, AlertType.INFO);
			alert.setTimeout(Alert.FOREVER);
			display.setCurrent(alert);
			return false;
		}
		
		return false;
	}
	
	private void showRegisterHelp()
	{
		Form helpForm = new Form("How to register");
		
		helpForm.append(new StringItem("Visit our website to purchase activation code.", null));
		helpForm.append(new StringItem("Activation Code: ", "Enter activation code to this field.\n"));
		helpForm.append(new StringItem("URL", "http://www.examplesoft.example"));
		helpForm.append(new StringItem("Email", "info@examplesoft.example"));
		
		helpForm.addCommand(backCommand);
		
		helpForm.setCommandListener(new CommandListener()
		{
			public final void commandAction(Command c, Displayable d) 
			{
				if (c == backCommand)
				{
					// Back rebuilds the register form instead of returning to the old one.
					openRegister(DictionaryMidlet.this);
				}
			}
		});
		
		display.setCurrent(helpForm);
	}//Register calculation help screen procedure ends here.
	
	//These procedures are for making procedures public.
	public static void menuAction(DictionaryMidlet dictionaryMidlet)
	{
		// These static bridges let other classes reach private members when given the midlet
		// instance.
		dictionaryMidlet.handleMenuChoice();
	}

	public static Command getBackCommand(DictionaryMidlet dictionaryMidlet)
	{
		return dictionaryMidlet.backCommand;
	}

	public static Command getHelpCommand(DictionaryMidlet dictionaryMidlet)
	{
		return dictionaryMidlet.helpCommand;
	}

	public static Command getNextPageCommand(DictionaryMidlet dictionaryMidlet)
	{
		return dictionaryMidlet.nextPageCommand;
	}

	public static List getMenuList(DictionaryMidlet dictionaryMidlet)
	{
		return dictionaryMidlet.menuList;
	}

	public static Command getActivateCommand(DictionaryMidlet dictionaryMidlet)
	{
		return dictionaryMidlet.activateCommand;
	}
	
	public static boolean checkActivationCode(DictionaryMidlet dictionaryMidlet, String activationKey)
	{
		// Returns the check's result, and the check shows its own alerts.
		return dictionaryMidlet.verifyActivationCode(activationKey);
	}

	public static void openRegisterHelp(DictionaryMidlet dictionaryMidlet)
	{
		dictionaryMidlet.showRegisterHelp();
	}
	
	public static void openRegister(DictionaryMidlet dictionaryMidlet)
	{
		dictionaryMidlet.showRegister();
	}
}
