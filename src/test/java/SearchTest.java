/*
 * Drives the Search form: typing a prefix loads a word list, choosing a word opens its meaning,
 * Next Page loads the list that starts with the last word shown, Help opens and returns to the
 * same list, clearing the field empties the form, and an unregistered search shows the activation
 * notice.
 */
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class SearchTest extends PhoneTestCase
{
	@Test
	public void searchListsWordsAndShowsMeanings()
	{
		openMenu(0);
		Form searchForm = (Form) waitForScreen("Search Engine|");
		TextField searchField = (TextField) searchForm.get(0);
		
		//Next Page before any word list was loaded does nothing.
		press(DictionaryMidlet.getNextPageCommand(midlet));
		waitForScreen("Search Engine|");
		
		searchField.setString("Ab");
		// No command is pressed: changing the field starts the search, and the lower-case list
		// shows that Ab matches words beginning with ab.
		waitForScreen("Search Engine|Ab|7|abandon|able|about|above|accept|account|across|www.examplesoft.example");
		
		ChoiceGroup words = (ChoiceGroup) searchForm.get(1);
		words.setSelectedIndex(0, true);
		// setSelectedIndex alone does not reach the form's listener, so the test calls
		// notifyStateChanged to act as a user choosing the word.
		words.notifyStateChanged();
		waitForScreen("Word's Meaning|abandon: abandonner\nn. abandon");
		press(DictionaryMidlet.getBackCommand(midlet));
		waitForScreen("Search Engine|Ab|7|abandon|able|about|above|accept|account|across|www.examplesoft.example");
		
		press(DictionaryMidlet.getNextPageCommand(midlet));
		// The new page starts at across, the last word of the page before.
		waitForScreen("Search Engine|across|7|across|act|add|address|afraid|after|again|www.examplesoft.example");
		
		press(DictionaryMidlet.getHelpCommand(midlet));
		waitForScreen("Help Screen|Search:Enter a word to search.\n|Next Page:Go to next page, where you will find a list of words.\n");
		press(DictionaryMidlet.getBackCommand(midlet));
		waitForScreen("Search Engine|across|7|across|act|add|address|afraid|after|again|www.examplesoft.example");
		
		searchField.setString("");
		// With the field empty, the form holds only the field.
		waitForScreen("Search Engine|");
		
		//Unregistered, words from c to z show the activation notice.
		searchField.setString("cat");
		waitForScreen("Search Engine|cat|Activation code:Visit our web site to purchase activation code. URL: www.examplesoft.example");
		
		press(DictionaryMidlet.getBackCommand(midlet));
		waitForScreen(MENU);
	}
}
