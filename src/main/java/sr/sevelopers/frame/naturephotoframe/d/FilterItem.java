/*
 * Holds one image resource id for a filter thumbnail.
 */
package sr.sevelopers.frame.naturephotoframe.d;

public class FilterItem {
    int imageRes;

    public FilterItem(int imageRes){
        this.imageRes = imageRes;
    }

    public int getImageRes() {
        return imageRes;
    }
}
