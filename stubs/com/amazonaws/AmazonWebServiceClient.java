// Stand-in for the AWS Android SDK's AmazonWebServiceClient, the base of the DynamoDB and SNS clients.
package com.amazonaws;

import com.amazonaws.regions.Region;

public abstract class AmazonWebServiceClient {
    protected Region region;

    public void setRegion(Region region) {
        this.region = region;
    }
}
