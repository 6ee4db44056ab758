import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * Provides connection to the gateway and sending of the message.
 * 
 */
public abstract class SmsGateway {
	private static String gatewayUrl = "";
	private static String countryPrefix = "";
	private static String requestHeader = "";
	private static String requestMiddle = "";
	private static String requestTrailer = "";
	private static String requestFieldA = "";
	private static String requestFieldB = "";
	private static String requestFieldC = "";
	private static String requestFieldD = "";
	private static String successMarker = "";
	private static String responseLogPrefix = "";
	private static String responseLogSuffix = "";
	private static String errorLogPrefix = "";

	static {
		gatewayUrl = decode(gatewayUrl);
		countryPrefix = decode(countryPrefix);
		requestHeader = decode(requestHeader);
		requestMiddle = decode(requestMiddle);
		requestTrailer = decode(requestTrailer);
		requestFieldA = decode(requestFieldA);
		requestFieldB = decode(requestFieldB);
		requestFieldC = decode(requestFieldC);
		requestFieldD = decode(requestFieldD);
		successMarker = decode(successMarker);
		responseLogPrefix = decode(responseLogPrefix);
		responseLogSuffix = decode(responseLogSuffix);
		errorLogPrefix = decode(errorLogPrefix);
	}
	SmsGateway() {
	}
	
	/**
	 * Connects the gateway, and sends the text message to the given number.
	 * @param number Recipient of the message.
	 * @param text Message to send.
	 * @return True if the server response contains the success marker.
	 */
	public static boolean sendMessage(String number, String text) {
		boolean success = false;
		// try to send the text message through the gateway
		try {
			StreamConnection con = (StreamConnection) Connector.open(gatewayUrl);
	
			// open streams for communication
			DataInputStream inStrm = new DataInputStream(con.openDataInputStream());
			DataOutputStream outStrm = new DataOutputStream(con.openDataOutputStream());
		
			if (number.substring(0, 3).equals(countryPrefix))
				number = new String(number.substring(3));
			// the text as a form value: letters and digits stay, a space is '+', any other byte is %XX
			byte[] textBytes = text.getBytes();
			StringBuffer value = new StringBuffer();
			for (int k = 0; k < textBytes.length; k++) {
				int b = textBytes[k] & 0xff;
				if ((b >= '0' && b <= '9') || (b >= 'A' && b <= 'Z') || (b >= 'a' && b <= 'z'))
					value.append((char) b);
				else if (b == ' ')
					value.append('+');
				else
					value.append('%').append(Integer.toHexString(0x100 + b).substring(1).toUpperCase());
			}
			String rqstStr = requestHeader + number.substring(0, 3) + requestMiddle + number.substring(3) + requestTrailer + value.toString() + requestFieldA + requestFieldB + requestFieldC + requestFieldD;
			outStrm.write(rqstStr.getBytes(), 0, rqstStr.length());
		
			// receive the response
			ByteArrayOutputStream response = new ByteArrayOutputStream();
			byte[] buffer = new byte[400];

			int i = 0;
			try {
				while( (i = inStrm.read(buffer, 0, 40)) != -1) {
					response.write(buffer, 0, i);
				}
			} catch (Exception e2) {
			}
		
			// process the response
			if (inStrm != null) {
				inStrm.close();
			}
			if (outStrm != null) {
				outStrm.close();
			}
			// check server response...
			String result = new String(response.toByteArray());
			if (result.indexOf(successMarker) >= 0)
				success = true;
			System.out.println (responseLogPrefix + result + responseLogSuffix + success);
		} catch (Exception ex) {
			// produce detailed error message
	    System.out.println (errorLogPrefix + ex.getMessage());
		}
		
		return success;
	}
	
	// Simple string decoding routine
	private static String decode(String X) {
		int j = X.length();
		char[] d = new char[j];
		for(int k = 0; k < j; k++) {
 			d[k] = (char) (X.charAt(k) ^ 0xfffeab81);
		}
		return new String(d);
	}
}
