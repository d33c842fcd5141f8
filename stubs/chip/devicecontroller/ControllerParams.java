// Stand-in for the Matter controller SDK's chip.devicecontroller.ControllerParams: the operational
// identity a controller (or a NOC chain for a device) is built from.
package chip.devicecontroller;

public class ControllerParams {
    private final Builder b;

    /**
     * Holds the builder itself, so setters called after build() still change these params; the SDK
     * class copies each field when built.
     */
    private ControllerParams(Builder builder) {
        this.b = builder;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getControllerVendorId() {
        return b.controllerVendorId;
    }

    public KeypairDelegate getKeypairDelegate() {
        return b.keypairDelegate;
    }

    public byte[] getRootCertificate() {
        return b.rootCertificate;
    }

    public byte[] getIntermediateCertificate() {
        return b.intermediateCertificate;
    }

    public byte[] getOperationalCertificate() {
        return b.operationalCertificate;
    }

    public byte[] getIpk() {
        return b.ipk;
    }

    public long getAdminSubject() {
        return b.adminSubject;
    }

    public static class Builder {
        private int controllerVendorId = 0xFFF1;
        private KeypairDelegate keypairDelegate;
        private byte[] rootCertificate;
        private byte[] intermediateCertificate;
        private byte[] operationalCertificate;
        private byte[] ipk;
        private long adminSubject;

        public Builder setControllerVendorId(int controllerVendorId) {
            this.controllerVendorId = controllerVendorId;
            return this;
        }

        public Builder setKeypairDelegate(KeypairDelegate keypairDelegate) {
            this.keypairDelegate = keypairDelegate;
            return this;
        }

        public Builder setRootCertificate(byte[] rootCertificate) {
            this.rootCertificate = rootCertificate;
            return this;
        }

        public Builder setIntermediateCertificate(byte[] intermediateCertificate) {
            this.intermediateCertificate = intermediateCertificate;
            return this;
        }

        public Builder setOperationalCertificate(byte[] operationalCertificate) {
            this.operationalCertificate = operationalCertificate;
            return this;
        }

        public Builder setIpk(byte[] ipk) {
            this.ipk = ipk;
            return this;
        }

        public Builder setAdminSubject(long adminSubject) {
            this.adminSubject = adminSubject;
            return this;
        }

        public ControllerParams build() {
            return new ControllerParams(this);
        }
    }
}
