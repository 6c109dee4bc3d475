/*
 * Decides whether one callable may override another, with extra checks for functions whose names
 * appear in the special erased-name sets. Every path of isOverridable returns 2 or 3, and
 * getContract returns 1.
 */
package unnamed;

public final class PolicyEvaluator implements OverridabilityCondition {

	@Override
	public int getContract() {
		return 1;
	}

	@Override
	public int isOverridable(CallableDescriptor region, CallableDescriptor fragment, ClassDescriptor inside) {
		region.getClass();
		fragment.getClass();
		check: {
			// The check block is entered only for a member region and a non-built-in function
			// fragment. Leaving the block falls through to the parameter-kind test at the end.
			if (region instanceof CallableMemberDescriptor && fragment instanceof FunctionDescriptor && !BuiltInsChecks.isBuiltIn(fragment)) {
				int LOOKUP_SWITCH_MIN_SIZE = SpecialSignatureBuiltins.INIT_MARKER;
				FunctionDescriptor typedFragment = (FunctionDescriptor) fragment;
				DeclarationDescriptorImpl named = (DeclarationDescriptorImpl) typedFragment;
				RelativeName name = named.getName();
				name.getClass();
				// A name found in neither set breaks out of the block.
				if (!SpecialSignatures.ERASED_NAMES.contains(name)) {
					RelativeName shortName = named.getName();
					shortName.getClass();
					if (!SpecialSignatures.ERASED_SHORT_NAMES.contains(shortName)) {
						break check;
					}
				}
				CallableMemberDescriptor parent = SpecialBuiltinMembers.overriddenWithDifferentJvmName((CallableMemberDescriptor) region);
				boolean regionIsFunction = region instanceof FunctionDescriptor;
				FunctionDescriptor regionFunction;
				if (regionIsFunction) {
					regionFunction = (FunctionDescriptor) region;
				} else {
					regionFunction = null;
				}
				// Returns 2 when the region is not a function or the two
				// hidden-to-overcome-signature-clash flags disagree. The exception is a hidden
				// fragment that also has a parent with a different JVM name.
				if ((regionFunction == null || typedFragment.isHiddenToOvercomeSignatureClash() != regionFunction.isHiddenToOvercomeSignatureClash()) && (parent == null || !typedFragment.isHiddenToOvercomeSignatureClash())) {
					return 2;
				}
				// Applies to a Java class where the fragment has no initial signature and the
				// parent has no Kotlin super override. In that case the fragment's JVM descriptor
				// must match the region's original descriptor, or the method returns 2.
				if (inside instanceof JavaClassDescriptor && typedFragment.getInitialSignatureDescriptor() == null && parent != null && !SpecialBuiltinMembers.hasKotlinSuperOverride(inside, parent)) {
					// For example, a parent that is not overridden with erased parameters returns
					// 2 at once.
					if (!(parent instanceof FunctionDescriptor) || !regionIsFunction || SpecialSignatureBuiltins.overriddenWithErasedParameters((FunctionDescriptor) parent) == null) {
						return 2;
					}
					String region2 = MethodSignatureMapping.computeJvmDescriptor(typedFragment, 2);
					FunctionDescriptor fragment2 = ((FunctionDescriptor) region).getOriginal();
					fragment2.getClass();
					if (!region2.equals(MethodSignatureMapping.computeJvmDescriptor(fragment2, 2))) {
						return 2;
					}
				}
			}
		}
		// Returns 3 when the parameter kinds are compatible, and 2 otherwise.
		if (!OverrideChecks.hasIncompatibleParameterKinds(region, fragment)) {
			return 3;
		}
		return 2;
	}
}
