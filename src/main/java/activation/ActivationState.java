package activation;

/** One activation code row; liveModel marks the code of this device. */
public class ActivationState {
    public ActivationCode content;
    public boolean liveModel;
}
