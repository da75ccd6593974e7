package c.e.a;

/** Stand-in for the boom menu library's button enum: wide Ham buttons or round buttons. */
public enum l {
    Ham, TextInsideCircle
}
