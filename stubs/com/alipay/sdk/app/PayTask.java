// Plain stand-in of the Alipay SDK's pay task: no Alipay app or server here, so every order comes
// back unpaid (resultStatus 6001, the user left the payment), unless a test calls
// setResultStatus. The answer has the SDK's form: resultStatus={..};memo={..};result={..}.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile String resultStatus = "6001";

    /** For tests: the status that every following pay answers ("9000" is paid; "6001" by default). */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public PayTask(Activity activity) {
    }

    /** Answers the order; the real task blocks while the user pays, so callers run it off the main thread. */
    public String pay(String orderInfo) {
        String status = resultStatus;
        boolean paid = "9000".equals(status);
        return "resultStatus={" + status + "};memo={" + (paid ? "" : "支付未完成") + "};result={"
                + (paid ? orderInfo + "&success=\"true\"" : "") + "}";
    }
}
