// Stand-in for JDK 8's NotNull annotation.
package com.sun.istack.internal;

public @interface NotNull {}
