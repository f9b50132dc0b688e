/* Works out the second half of an activation code from the password format and the first half. */
public class ActivationCodeCalculator
{
	private String passwordFormat, firstHalf;
	
	public ActivationCodeCalculator(String passwordFormat, String firstHalf)
	{
		this.passwordFormat = passwordFormat;
		this.firstHalf = firstHalf;
	}
	
	//This procedure mixes every character of both parts into eight letters.
	public final String calculateCode()
	{
		String source = passwordFormat + firstHalf;
		int hash = source.length();
		
		for(int f=0; f<source.length(); f++) {hash = hash * 31 + source.charAt(f);}
		
		StringBuffer code = new StringBuffer();
		for(int f=0; f<8; f++) {code.append((char) ('A' + ((hash >>> (f * 4)) & 15)));}
		
		return code.toString();
	}
}
