/*
 * An empty public class with no fields, methods or behavior of its own.
 */
package app.adapter;

public class Placeholder {
}
