package support;

import androidx.appcompat.app.AppCompatActivity;

/** The screens' base under the name their code uses: AppCompat's activity. */
public class HostActivity extends AppCompatActivity {
}
