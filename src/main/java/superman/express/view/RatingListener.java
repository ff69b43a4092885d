package superman.express.view;

/**
 * StarClickListener passes 1 for the first star.
 */
public interface RatingListener {
    /**
     * @param index 点击的星星
     */
    void onIndexChanged(int index);
}
