// Stand-in for the AWS Android SDK's AmazonSNSClient: push endpoints kept in memory, one per token.
package com.amazonaws.services.sns;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.AmazonWebServiceClient;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest;
import com.amazonaws.services.sns.model.CreatePlatformEndpointResult;
import com.amazonaws.services.sns.model.InvalidParameterException;
import com.amazonaws.services.sns.model.SetEndpointAttributesRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AmazonSNSClient extends AmazonWebServiceClient {
    private static final Map<String, String> arnByToken = new HashMap<>();
    private static final Map<String, Map<String, String>> attributesByArn = new HashMap<>();

    public AmazonSNSClient(AWSCredentialsProvider credentialsProvider) {
    }

    /**
     * A new token gets a new endpoint (enabled). A token already registered gives its endpoint back
     * when the endpoint's attributes are the ones a new endpoint would get, and is refused otherwise.
     */
    public CreatePlatformEndpointResult createPlatformEndpoint(CreatePlatformEndpointRequest request) {
        synchronized (AmazonSNSClient.class) {
            Map<String, String> asked = new HashMap<>();
            asked.put("Token", request.getToken());
            asked.put("Enabled", "true");
            String endpointArn = arnByToken.get(request.getToken());
            if (endpointArn == null) {
                endpointArn = request.getPlatformApplicationArn().replace(":app/", ":endpoint/") + "/" + UUID.randomUUID();
                arnByToken.put(request.getToken(), endpointArn);
                attributesByArn.put(endpointArn, asked);
            } else if (!attributesByArn.get(endpointArn).equals(asked)) {
                throw new InvalidParameterException("Invalid parameter: Token Reason: Endpoint " + endpointArn
                        + " already exists with the same token, but different attributes.");
            }
            return new CreatePlatformEndpointResult().withEndpointArn(endpointArn);
        }
    }

    public void setEndpointAttributes(SetEndpointAttributesRequest request) {
        synchronized (AmazonSNSClient.class) {
            Map<String, String> attributes = attributesByArn.get(request.getEndpointArn());
            if (attributes == null) {
                throw new AmazonServiceException("Endpoint does not exist");
            }
            arnByToken.remove(attributes.get("Token"));
            attributes.putAll(request.getAttributes());
            arnByToken.put(attributes.get("Token"), request.getEndpointArn());
        }
    }
}
