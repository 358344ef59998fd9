package com.ixbevan.star.wars.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableInt;

import com.ixbevan.star.wars.R;

/** The CA certificate screen (layout ad). */
public class CertificationManagerBinding extends ViewsBinding {
    public final TextView descriptionView;
    public final View installButton;
    private ObservableInt certStatus;

    public CertificationManagerBinding(View root) {
        super(root);
        descriptionView = root.findViewById(R.id.cert_description);
        installButton = root.findViewById(R.id.d5);
    }

    public void setCertStatus(ObservableInt certStatus) {
        this.certStatus = certStatus;
    }
}
