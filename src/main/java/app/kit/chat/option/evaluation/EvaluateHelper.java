package app.kit.chat.option.evaluation;

import android.content.Context;

import app.kit.chat.option.evaluation.entry.EvaluateParams;

/**
 * Holds the host's own evaluation screen for the robot, if the host sets one.
 */
public class EvaluateHelper {
    public static final EvaluateHelper instance = new EvaluateHelper();
    public Listener listener;

    /** Opens the host's evaluation screen. */
    public interface Listener {
        void onEvaluate(EvaluateParams param, Context context);
    }

    public static EvaluateHelper getInstance() {
        return instance;
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
