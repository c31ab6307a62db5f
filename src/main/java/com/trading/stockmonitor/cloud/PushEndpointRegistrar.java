/*
 * Registers a device push token as an Amazon SNS platform endpoint and returns the endpoint ARN.
 * register builds an SNS client from CredentialsHolder's Cognito provider, so
 * CredentialsHolder.init must come first. createEndpoint creates the endpoint; when SNS reports
 * that one already exists for the token, it recovers that endpoint's ARN from the error text.
 * register then sets Token and Enabled on whichever endpoint it got.
 */
package com.trading.stockmonitor.cloud;

import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.sns.AmazonSNSClient;
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest;
import com.amazonaws.services.sns.model.CreatePlatformEndpointResult;
import com.amazonaws.services.sns.model.InvalidParameterException;
import com.amazonaws.services.sns.model.SetEndpointAttributesRequest;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PushEndpointRegistrar {
    public static final PushEndpointRegistrar INSTANCE;
    private static final Pattern endpointPattern;

    private final String createEndpoint(String token, AmazonSNSClient client) {
        String endpointArn;
        try {
            CreatePlatformEndpointResult response = client.createPlatformEndpoint((new CreatePlatformEndpointRequest()).withPlatformApplicationArn("arn:aws:sns:ap-northeast-1:000000000000:app/GCM/YOUR_PLATFORM_APPLICATION").withToken(token));
            endpointArn = response.getEndpointArn();
        } catch (InvalidParameterException e) {
            // an endpoint for this token already exists; reuse the ARN named in the error
            Matcher m = endpointPattern.matcher(e.getErrorMessage());
            // matches() needs the whole message to fit the pattern, which has .* at both ends. Any
            // other InvalidParameterException propagates to the caller unchanged.
            if (!m.matches()) {
                throw e;
            } else {
                // Group 1 is the ARN text up to the next space. For example, a message "...
                // Endpoint X already exists with the same token ..." yields X.
                endpointArn = m.group(1);
            }
        }

        return endpointArn;
    }

    public final String register(String token) {
        AmazonSNSClient client = new AmazonSNSClient(CredentialsHolder.INSTANCE.getProvider());
        client.setRegion(Region.getRegion(Regions.AP_NORTHEAST_1));
        String endpointArn = this.createEndpoint(token, client);
        Map<String, String> attrMap = MapsKt.mapOf(TuplesKt.to("Token", token), TuplesKt.to("Enabled", "true"));
        // Writing both attributes puts the current token on the endpoint and sets Enabled to true,
        // even when the endpoint was reused rather than newly created.
        client.setEndpointAttributes((new SetEndpointAttributesRequest()).withEndpointArn(endpointArn).withAttributes(attrMap));
        return endpointArn;
    }

    private PushEndpointRegistrar() {
    }

    static  {
        INSTANCE = new PushEndpointRegistrar();
        endpointPattern = Pattern.compile(".*Endpoint (arn:aws:sns[^ ]+) already exists with the same token.*");
    }
}
