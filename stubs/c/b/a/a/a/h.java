// Stands in for the Play Store billing library's purchase details, under the minified name the
// first commit uses. The app reads none of its fields.
package c.b.a.a.a;

public class h {
}
