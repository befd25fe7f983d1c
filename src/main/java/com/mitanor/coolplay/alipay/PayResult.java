package com.mitanor.coolplay.alipay;

/**
 * Alipay's answer to a payment, read from its form resultStatus={..};memo={..};result={..}.
 * "9000" is paid; a part that is missing reads as "".
 */
public class PayResult {
	private String resultStatus = "";
	private String result = "";
	private String memo = "";

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		// A value holding ';' splits its part in two, and pieces without "={" or a closing "}" are
		// skipped.
		for (String part : rawResult.split(";")) {
			int open = part.indexOf("={");
			if (open < 0 || !part.endsWith("}")) {
				continue;
			}
			String key = part.substring(0, open);
			// The value is the text between "={" and the final "}": "resultStatus={9000}" gives
			// "9000".
			String value = part.substring(open + 2, part.length() - 1);
			if (key.equals("resultStatus")) {
				resultStatus = value;
			} else if (key.equals("result")) {
				result = value;
			} else if (key.equals("memo")) {
				memo = value;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

	public String getMemo() {
		return memo;
	}
}
