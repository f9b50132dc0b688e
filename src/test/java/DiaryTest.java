/*
 * Saves the diary twice, leaves and reopens it, and checks that the field shows the second text
 * and that the store holds one record, since Save overwrites rather than adds.
 */
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DiaryTest extends PhoneTestCase
{
	@Test
	public void savedNotesShowAgain() throws Exception
	{
		openMenu(2);
		TextField notesField = (TextField) ((Form) waitForScreen("Diary|")).get(0);
		notesField.setString("Bonjour");
		press("Save");
		notesField.setString("Bonjour\nMerci");
		press("Save");
		press(DictionaryMidlet.getBackCommand(midlet));
		
		openMenu(2);
		waitForScreen("Diary|Bonjour\nMerci");
		assertEquals(1, RecordStore.openRecordStore("diary", false).getNumRecords());
	}
}
