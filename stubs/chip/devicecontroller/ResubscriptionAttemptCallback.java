// Stand-in for the Matter controller SDK's chip.devicecontroller.ResubscriptionAttemptCallback
// (the simulated sessions never drop a subscription, so nothing calls it).
package chip.devicecontroller;

public interface ResubscriptionAttemptCallback {
    void onResubscriptionAttempt(long terminationCause, long nextResubscribeIntervalMsec);
}
