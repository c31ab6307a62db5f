// Stand-in for the AWS Android SDK's AmazonClientException (the services cannot be reached here).
package com.amazonaws;

public class AmazonClientException extends RuntimeException {
    public AmazonClientException(String message) {
        super(message);
    }
}
