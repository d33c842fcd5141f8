// Stand-in for the Matter controller SDK's chip.devicecontroller.SubscriptionEstablishedCallback.
package chip.devicecontroller;

public interface SubscriptionEstablishedCallback {
    void onSubscriptionEstablished(long subscriptionId);
}
