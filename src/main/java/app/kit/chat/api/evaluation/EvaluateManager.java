package app.kit.chat.api.evaluation;

import android.content.Context;

import app.kit.chat.api.evaluation.model.EvaluateParam;

/**
 * Holds the host's own evaluation screen for a staff session, if the host sets one.
 */
public class EvaluateManager {
    public static final EvaluateManager instance = new EvaluateManager();
    public Listener listener;

    /** Opens the host's evaluation screen. */
    public interface Listener {
        void onEvaluate(EvaluateParam param, Context context);
    }

    public static EvaluateManager getInstance() {
        return instance;
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
