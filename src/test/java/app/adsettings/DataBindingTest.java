package app.adsettings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.ixbevan.star.wars.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void boundVariableShowsAndTypedTextWritesBack() {
        DomainAddBaseBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.act_whitelist_hosts_add, null, false);
        binding.setDomain("ads.example.com");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ads.example.com", binding.etDomain.getText().toString());

        binding.etDomain.setText("track.example.org");
        assertEquals("track.example.org", binding.mDomain);
    }
}
