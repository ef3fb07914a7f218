// Stand-in for the PDF viewer library's fit policy (see PDFView): accepted and changes nothing.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    BOTH
}
