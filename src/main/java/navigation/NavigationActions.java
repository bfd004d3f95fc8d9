/*
 * Declares how each flow event maps to a MetamapDestination: a verification step or a document
 * step (each with its country list), an input error, and the close, back, start and exit moves.
 * Implementations supply the action ids and arguments.
 */
package navigation;

import com.bravirex.sdk_components.common.models.clean.Country;
import com.bravirex.sdk_components.common.models.clean.input.InputError;
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep;

import java.util.List;

import step.VerificationStep;

public interface NavigationActions {
    MetamapDestination stepDestination(VerificationStep verificationStep, List<Country> list);

    MetamapDestination closeDestination();

    MetamapDestination inputErrorDestination(InputError inputError);

    MetamapDestination documentDestination(DocumentVerificationStep verificationStep, List<Country> list);

    MetamapDestination backDestination();

    MetamapDestination startDestination();

    MetamapDestination exitDestination();
}
