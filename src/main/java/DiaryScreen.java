/*
 * Shows one diary note in a form and keeps it as a single record in the diary record store. The
 * constructor copies the first enumerated record, if any, into the text field before showing the
 * form; Save opens the store again and overwrites that record, or adds one when the store is
 * empty. Every other command goes back to the menu. Store errors are only printed, leaving the
 * field or the record as it was.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/* Diary: one note kept in a record store of its own. */
public class DiaryScreen
{
	public DiaryScreen(final DictionaryMidlet midlet)
	{
		Form diaryForm = new Form("Diary");
		final TextField notesField = new TextField("Notes:", "", 1000, TextField.ANY);
		final Command saveCommand = new Command("Save", Command.SCREEN, 0);
		
		//Reading the text saved last.
		try
		{
			RecordStore rs = RecordStore.openRecordStore("diary", true);
			RecordEnumeration re = rs.enumerateRecords(null, null, false);
			
			if(re.hasNextElement()) {notesField.setString(new String(rs.getRecord(re.nextRecordId())));}
			
			rs.closeRecordStore();
		}
		catch(Exception f) {f.printStackTrace();}
		
		diaryForm.append(notesField);
		diaryForm.addCommand(saveCommand);
		diaryForm.addCommand(DictionaryMidlet.getBackCommand(midlet));
		
		diaryForm.setCommandListener(new CommandListener()
		{
			public final void commandAction(Command c, Displayable d)
			{
				if (c == saveCommand)
				{
					//Replacing the saved record with the field's text.
					try
					{
						RecordStore rs = RecordStore.openRecordStore("diary", true);
						RecordEnumeration re = rs.enumerateRecords(null, null, false);
						// getBytes here and new String on reading both use the platform's default
						// encoding, so the text read back matches what was saved.
						byte[] data = notesField.getString().getBytes();
						
						if(re.hasNextElement()) {rs.setRecord(re.nextRecordId(), data, 0, data.length);}
						else {rs.addRecord(data, 0, data.length);}
						
						rs.closeRecordStore();
					}
					catch(Exception e) {e.printStackTrace();}
					return;
				}
				
				midlet.menuScreen();
			}
		});
		
		midlet.display.setCurrent(diaryForm);
	}
}
