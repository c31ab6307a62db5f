package com.trading.stockmonitor;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.messaging.FirebaseMessaging;
import com.trading.stockmonitor.cloud.CredentialsHolder;
import com.trading.stockmonitor.cloud.PushEndpointRegistrar;
import com.trading.stockmonitor.model.EndpointArnRegister;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A subscriber's start turns the device's push token into an endpoint stored on the user's targets item. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Before
    public void setUp() throws Exception {
        AppDriver.freshStore();
    }

    @Test
    public void startStoresTheEndpointForTheToken() {
        String userId = CredentialsHolder.INSTANCE.getProvider().getIdentityId();
        // Only a subscriber's start registers the push endpoint.
        BillingClient.testSetSubscribed(true);
        AppDriver.start();
        // Registration runs in the background; the wait ends once an ARN is stored for this user.
        AppDriver.waitFor("the endpoint", () -> EndpointArnRegister.INSTANCE.getEndpointArn(userId) != null);
        // The token's endpoint exists now, so registering it again gives the same ARN back.
        String arn = PushEndpointRegistrar.INSTANCE.register(FirebaseMessaging.getInstance().getToken().getResult());
        // Equal ARNs show the stored endpoint belongs to this device's token.
        assertEquals(arn, EndpointArnRegister.INSTANCE.getEndpointArn(userId));
    }
}
