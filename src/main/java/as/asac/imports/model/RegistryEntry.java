package as.asac.imports.model;

import com.liferay.portal.kernel.model.PersistedModel;

/**
 * The extended model interface for the RegistryEntry service. Represents a row in the &quot;asacimports_RegistryEntry&quot; database table, with each column mapped to a property of this class.
 *
 * @see RegistryEntryModel
 */
public interface RegistryEntry extends PersistedModel, RegistryEntryModel {
}
