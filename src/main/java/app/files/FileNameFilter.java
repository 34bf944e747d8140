/*
 * Selects file names by prefix according to a fixed mode. Mode 0 keeps names starting with event,
 * mode 1 also drops those ending in an underscore, mode 2 keeps names starting with .ae, and any
 * other mode defers to QExceptionManager.a.
 */
package app.files;

import com.qonversion.android.sdk.internal.logger.QExceptionManager;

import java.io.File;
import java.io.FilenameFilter;

public final class FileNameFilter implements FilenameFilter {
    public final int mode;

    public FileNameFilter(final int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean accept(File dir, String name) {
        switch (mode) {
            case 1:
                return name.startsWith("event") && !name.endsWith("_");
            case 0:
                return name.startsWith("event");
            case 2:
                return name.startsWith(".ae");
            default:
                return QExceptionManager.a(dir, name);
        }
    }
}
