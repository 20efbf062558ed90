/*
 * Compares four resource ids, two styles, a drawable and a string, that corelibrary's R declares
 * with the ids of the same names in this app's R. The first pair that differs fails the single
 * test.
 */
package cn.dranevex.fso.crediteasemanager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The ids that corelibrary's hand-written R names are the ones aapt gives the app's resources. */
public class PinnedResourcesTest {
    @Test
    public void corelibraryIdsMatchTheGeneratedOnes() {
        assertEquals(cn.dranevex.fso.corelibrary.R.style.AppBaseTheme, R.style.AppBaseTheme);
        assertEquals(cn.dranevex.fso.corelibrary.R.style.AppTheme, R.style.AppTheme);
        assertEquals(cn.dranevex.fso.corelibrary.R.drawable.ic_launcher, R.drawable.ic_launcher);
        assertEquals(cn.dranevex.fso.corelibrary.R.string.app_name, R.string.app_name);
    }
}
