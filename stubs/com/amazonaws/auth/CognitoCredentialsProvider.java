// Stand-in for the AWS Android SDK's CognitoCredentialsProvider (Cognito sign-in): gives an identity id made here.
package com.amazonaws.auth;

import com.amazonaws.regions.Regions;

import java.util.UUID;

public class CognitoCredentialsProvider implements AWSCredentialsProvider {
    protected final String identityPoolId;
    protected final Regions region;
    private String identityId;

    public CognitoCredentialsProvider(String identityPoolId, Regions region) {
        this.identityPoolId = identityPoolId;
        this.region = region;
    }

    /** An id of the form "ap-northeast-1:<uuid>", made on first use and kept by this provider. */
    public String getIdentityId() {
        if (identityId == null) {
            identityId = region.getName() + ":" + UUID.randomUUID();
        }
        return identityId;
    }
}
