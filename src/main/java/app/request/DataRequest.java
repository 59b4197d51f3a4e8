package app.request;

/**
 * A data or upload request that a row hands to its item listener.
 */
public interface DataRequest {
}
