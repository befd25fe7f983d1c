/*
 * Unchecked exception carrying only a detail message, so callers need not declare it.
 */
package framework.global;

public class RetrofitException extends RuntimeException{

    public RetrofitException(String detailMessage){
        super(detailMessage);

    }
}
