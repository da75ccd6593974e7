/** Stand-in for the boom menu library's button enum: wide Ham buttons or round buttons. */
package c.e.a;

public enum l {
    Ham, TextInsideCircle
}
