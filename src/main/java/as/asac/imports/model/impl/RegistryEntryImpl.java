package as.asac.imports.model.impl;

import as.asac.imports.model.RegistryEntry;

/**
 * The extended model implementation for the RegistryEntry service.
 */
public class RegistryEntryImpl
	extends RegistryEntryModelImpl implements RegistryEntry {

	@Override
	public void persist() {
		throw new UnsupportedOperationException();
	}

}
