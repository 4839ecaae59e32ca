/*
 * Checks under Robolectric that R's resource numbers equal those in ResourceIds, once through an
 * inflated layout's view id and once by reflecting over every ResourceIds group.
 */
package com.caltetix.schoolbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import com.caltetix.schoolbus.databinding.ActivitySplashBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The build pins every resource the project defines to its number in ResourceIds. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void layoutInflatedByItsResourceIdsNumberFindsItsViews() {
        ActivitySplashBinding binding = ActivitySplashBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        assertEquals(ResourceIds.id.pb_loading, binding.pbLoading.getId());
    }

    @Test
    public void rAndResourceIdsAgreeForEveryDefinedResource() throws Exception {
        int compared = 0;
        for (Class<?> group : ResourceIds.class.getDeclaredClasses()) {
            if (group.getSimpleName().equals("anim")) continue; // aapt v1 can't pin anim
            // Each ResourceIds group is matched to R's nested class with the same simple name,
            // e.g. ResourceIds.id to R$id; a missing group throws ClassNotFoundException and fails
            // the test.
            Class<?> r = Class.forName(R.class.getName() + "$" + group.getSimpleName());
            for (Field field : group.getDeclaredFields()) {
                Field defined;
                try {
                    defined = r.getField(field.getName());
                } catch (NoSuchFieldException notDefined) {
                    // Names that ResourceIds has but R lacks are skipped, so only resources the
                    // project defines are compared.
                    continue;
                }
                assertEquals(group.getSimpleName() + "." + field.getName(), field.getInt(null), defined.getInt(null));
                compared++;
            }
        }
        // The floor keeps the test from passing vacuously when few or no names match.
        assertTrue("compared " + compared, compared > 500);
    }
}
