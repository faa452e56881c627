/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.outter.res;

/**
 * The engine's shared state: the chosen container, the login flag, the device type, the key algorithm
 * of the last certificate used with its hash (1 SHA-1, 2 SHA-256, 3 SM3) and the symmetric algorithm
 * (1 3DES, 2 SM4) with its padding mode.
 */
public class ContainerConfig {
    private String containerAlias;
    private boolean login;
    private int deviceType;
    private String asymmAlg;
    /**
     * Defaults hold until set: SHA-1 for the hash, SM4 with padding mode 1 for the symmetric
     * cipher.
     */
    private int algHash = 1;
    private int symm = 2;
    private int symmMode = 1;

    /**
     * The device type is fixed here; there is no setter.
     */
    public ContainerConfig(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getContainerAlias() {
        return containerAlias;
    }

    public void setContainerAlias(String containerAlias) {
        this.containerAlias = containerAlias;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getAsymmAlg() {
        return asymmAlg;
    }

    /**
     * The key algorithm and its hash are set together so both always describe the same
     * certificate.
     */
    public void setAsymmAlg(String asymmAlg, int algHash) {
        this.asymmAlg = asymmAlg;
        this.algHash = algHash;
    }

    public int getAlgHash() {
        return algHash;
    }

    public int getSymm() {
        return symm;
    }

    public int getSymmMode() {
        return symmMode;
    }

    /**
     * Algorithm and mode change together, so one cannot be left from an earlier choice.
     */
    public void setSymm(int symm, int symmMode) {
        this.symm = symm;
        this.symmMode = symmMode;
    }
}
