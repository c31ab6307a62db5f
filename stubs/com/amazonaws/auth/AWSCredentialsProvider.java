// Stand-in for the AWS Android SDK's AWSCredentialsProvider: the type the clients are built with.
package com.amazonaws.auth;

/**
 * Declares no getCredentials or refresh, unlike the SDK interface.
 */
public interface AWSCredentialsProvider {
}
