// Stand-in for TagView's Tag (library not served by any registry): the text of one tag and how it
// is drawn. Sizes are in dp (text sizes in sp).
package me.kaede.tagview;

import android.graphics.Color;

public class f {
    final String text;
    /** id: the caller's own key for the tag. */
    public String a_3;
    /** text colour */
    public int c = Color.BLACK;
    /** text size (sp) */
    public float d = 14;
    /** background colour */
    public int e = Color.WHITE;
    /** background colour while pressed */
    public int f = Color.LTGRAY;
    /** whether the tag shows a delete mark */
    public boolean g;
    /** delete mark colour */
    public int h = Color.BLACK;
    /** delete mark size (sp) */
    public float i = 14;
    /** corner radius (dp) */
    public float j;
    /** border width (dp) */
    public float l;
    /** border colour */
    public int m = Color.GRAY;
    /** border colour while pressed */
    public int n = Color.GRAY;

    public f(String text) {
        this.text = text;
    }
}
