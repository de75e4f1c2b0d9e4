/*
 * Mutable holder for a single string in a public field.
 */
package sr.sevelopers.frame.naturephotoframe.f;

public class ItemText {
    public String text;
}
