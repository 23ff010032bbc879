package uikit;

/** Where the chat UI keeps its files. */
public class StorageOptions {
    /** Cache folder for downloaded and picked media. */
    public String appCacheDir;
}
