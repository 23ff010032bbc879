package image;

/**
 * The older name of ImageLoader2; it offers the same loads.
 */
public class ImageLoader extends ImageLoader2 {
}
