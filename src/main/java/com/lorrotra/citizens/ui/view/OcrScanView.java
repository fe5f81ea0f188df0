package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.auth.OcrScanBean;

/**
 * Callbacks for the ID card OCR of the face side (an OcrScanBean) and the emblem side, and for
 * changing the real-name info.
 */
public interface OcrScanView {

    void ocrScanFaceSuccess(OcrScanBean ocrScanBean);

    void ocrScanFaceFailed(int error,String failMessage);

    void ocrScanEmblemSuccess(String successMessage);

    void ocrScanEmblemFailed(int error,String failMessage);

    void changeInfoSuccess(String successMessage);

    void changeInfoFailed(int error,String failMessage);
}
