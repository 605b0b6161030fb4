/*
 * Handles a pick in the weight dialog's unit popup. Option 0 selects pounds and any other option
 * selects kilograms. If the fragment's isMetric flag already matches the pick, the popup just
 * closes. Otherwise the flag is flipped, both unit labels are relabelled, and each of the two
 * value fields that holds a number is converted, rounded by the fragment and written back with the
 * cursor at the end. The popup closes after both fields are handled. The fragment's isMetric and
 * dialogBinding are shared state; the flag is written before the conversions, which read it back
 * to choose the factor.
 */
package app.achievement;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import databinding.home.DialogBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.util.UtilityHelpers;

public final class UnitToggleClickListener extends Lambda implements Function1 {
    /**
     * Owner of isMetric, dialogBinding and roundTwoDecimals, all read and written here.
     */
    public final HomeFragment fragment;
    /**
     * The unit popup, closed on every path through toggleUnit.
     */
    public final PopupWindow popupWindow;
    /**
     * 0 picks pounds; every other value picks kilograms.
     */
    public final int option;

    public UnitToggleClickListener(HomeFragment fragment, PopupWindow popupWindow, int option) {
        // Arity 1 for Kotlin's Lambda base, matching Function1.
        super(1);
        this.option = option;
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    // Switches the dialog between pounds and kilograms and converts both entered values.
    public final void toggleUnit() {
        // Declared ahead of the switch so both cases can fill it; it stays null when the dialog
        // binding, the second field or its text is missing.
        CharSequence secondText = null;
        switch (this.option) {
            case 0:
                // Already in pounds: only the popup closes, so picking the current unit again
                // never converts the values a second time.
                if (!this.fragment.isMetric) {
                    this.popupWindow.dismiss();
                } else {
                    // The flag changes before any conversion because the checks below read it to
                    // choose the factor; with false here, each value is taken as kilograms and
                    // turned into pounds.
                    this.fragment.isMetric = false;
                    // dialogBinding may be null, so every access below is guarded; with no binding
                    // the labels and fields are skipped, yet the flag still changes and the popup
                    // still closes.
                    DialogBinding binding = this.fragment.dialogBinding;
                    TextView firstLabel;
                    if (binding != null) {
                        firstLabel = binding.firstUnitLabel;
                    } else {
                        firstLabel = null;
                    }
                    if (firstLabel != null) {
                        // Both labels are set so the two fields always show the same unit.
                        firstLabel.setText("Lb");
                    }
                    DialogBinding binding2 = this.fragment.dialogBinding;
                    TextView secondLabel;
                    if (binding2 != null) {
                        secondLabel = binding2.secondUnitLabel;
                    } else {
                        secondLabel = null;
                    }
                    if (secondLabel != null) {
                        secondLabel.setText("Lb");
                    }
                    DialogBinding binding3 = this.fragment.dialogBinding;
                    EditText firstInput;
                    Editable firstEditable;
                    CharSequence firstText;
                    if (binding3 != null && (firstInput = binding3.firstValueInput) != null && (firstEditable = firstInput.getText()) != null) {
                        // Trimming removes surrounding spaces that would otherwise make the parse
                        // below fail.
                        firstText = StringsKt.trim((CharSequence) firstEditable);
                    } else {
                        firstText = null;
                    }
                    // When firstText is null, String.valueOf yields the text "null", which
                    // toFloatOrNull rejects, so a missing field is simply skipped.
                    String firstValue = String.valueOf(firstText);
                    // Empty input is left as it is, so no conversion or parse happens.
                    // So is a lone point or sign, which is no number.
                    if (StringsKt.toFloatOrNull(firstValue) != null) {
                        // isMetric was just set to false, so this check leads to the
                        // kilogram-to-pound branch below.
                        if (this.fragment.isMetric) {
                            // 1 lb = 0.45359236 kg
                            String converted = UtilityHelpers.convert(firstValue, 0.45359236F);
                            DialogBinding binding4 = this.fragment.dialogBinding;
                            if (binding4 != null) {
                                EditText input = binding4.firstValueInput;
                                if (input != null) {
                                    input.setText(String.valueOf(this.fragment.roundTwoDecimals(Float.parseFloat(converted))));
                                }
                            }
                            DialogBinding binding5 = this.fragment.dialogBinding;
                            if (binding5 != null) {
                                EditText input = binding5.firstValueInput;
                                if (input != null) {
                                    UtilityHelpers.moveCursorToEnd(input);
                                }
                            }
                        } else {
                            // 1 kg = 2.2046225 lb
                            String converted = UtilityHelpers.convert(firstValue, 2.2046225F);
                            DialogBinding binding4 = this.fragment.dialogBinding;
                            if (binding4 != null) {
                                EditText input = binding4.firstValueInput;
                                if (input != null) {
                                    // The converted text is parsed back to a float, rounded and
                                    // written as its String.valueOf form.
                                    input.setText(String.valueOf(this.fragment.roundTwoDecimals(Float.parseFloat(converted))));
                                }
                            }
                            DialogBinding binding5 = this.fragment.dialogBinding;
                            if (binding5 != null) {
                                EditText input = binding5.firstValueInput;
                                if (input != null) {
                                    // After the text is replaced, the cursor goes to the end so
                                    // further typing appends to the new value.
                                    UtilityHelpers.moveCursorToEnd(input);
                                }
                            }
                        }
                    }
                    // The second field is handled on its own, so one field can convert while the
                    // other, empty or not numeric, stays unchanged.
                    DialogBinding binding6 = this.fragment.dialogBinding;
                    if (binding6 != null) {
                        EditText secondInput = binding6.secondValueInput;
                        if (secondInput != null) {
                            Editable secondEditable = secondInput.getText();
                            if (secondEditable != null) {
                                secondText = StringsKt.trim((CharSequence) secondEditable);
                            }
                        }
                    }
                    // A null secondText becomes the text "null" here and is rejected by the parse
                    // check, as for the first field.
                    String secondValue = String.valueOf(secondText);
                    if (StringsKt.toFloatOrNull(secondValue) != null) {
                        if (this.fragment.isMetric) {
                            String converted = UtilityHelpers.convert(secondValue, 0.45359236F);
                            DialogBinding binding7 = this.fragment.dialogBinding;
                            if (binding7 != null) {
                                EditText input = binding7.secondValueInput;
                                if (input != null) {
                                    input.setText(String.valueOf(this.fragment.roundTwoDecimals(Float.parseFloat(converted))));
                                }
                            }
                            DialogBinding binding8 = this.fragment.dialogBinding;
                            if (binding8 != null) {
                                EditText input = binding8.secondValueInput;
                                if (input != null) {
                                    UtilityHelpers.moveCursorToEnd(input);
                                }
                            }
                        } else {
                            // Same kilogram-to-pound factor as the first field, with the flag now
                            // false.
                            String converted = UtilityHelpers.convert(secondValue, 2.2046225F);
                            DialogBinding binding7 = this.fragment.dialogBinding;
                            if (binding7 != null) {
                                EditText input = binding7.secondValueInput;
                                if (input != null) {
                                    // Parsed, rounded and written back the same way as the first
                                    // field.
                                    input.setText(String.valueOf(this.fragment.roundTwoDecimals(Float.parseFloat(converted))));
                                }
                            }
                            DialogBinding binding8 = this.fragment.dialogBinding;
                            if (binding8 != null) {
                                EditText input = binding8.secondValueInput;
                                if (input != null) {
                                    UtilityHelpers.moveCursorToEnd(input);
                                }
                            }
                        }
                    }
                    // Closes the popup only after both fields have been relabelled and converted.
                    this.popupWindow.dismiss();
                }
                return;
            // Catches every option other than 0, so any such pick selects kilograms.
            default:
                // Already in kilograms: only the popup closes, and no value is converted.
                if (this.fragment.isMetric) {
                    this.popupWindow.dismiss();
                } else {
                    // Set to true before the conversions, so each value below is taken as pounds
                    // and turned into kilograms.
                    this.fragment.isMetric = true;
                    DialogBinding binding = this.fragment.dialogBinding;
                    TextView firstLabel;
                    if (binding != null) {
                        firstLabel = binding.firstUnitLabel;
                    } else {
                        firstLabel = null;
                    }
                    if (firstLabel != null) {
                        // Both labels switch together so the fields show one unit.
                        firstLabel.setText("Kg");
                    }
                    DialogBinding binding2 = this.fragment.dialogBinding;
                    TextView secondLabel;
                    if (binding2 != null) {
                        secondLabel = binding2.secondUnitLabel;
                    } else {
                        secondLabel = null;
                    }
                    if (secondLabel != null) {
                        secondLabel.setText("Kg");
                    }
                    DialogBinding binding3 = this.fragment.dialogBinding;
                    EditText firstInput;
                    Editable firstEditable;
                    CharSequence firstText;
                    if (binding3 != null && (firstInput = binding3.firstValueInput) != null && (firstEditable = firstInput.getText()) != null) {
                        // Trimmed for the same reason as in case 0: spaces would block the parse.
                        firstText = StringsKt.trim((CharSequence) firstEditable);
                    } else {
                        firstText = null;
                    }
                    // A null firstText becomes the text "null", which the check below rejects, so
                    // a missing field is left alone.
                    String firstValue = String.valueOf(firstText);
                    if (StringsKt.toFloatOrNull(firstValue) != null) {
                        // isMetric was just set to true, so this check takes the pound-to-kilogram
                        // branch.
                        if (this.fragment.isMetric) {
                            // Example: 150 lb gives 150 × 0.45359236 = 68.0389, which
                            // roundTwoDecimals turns into the value written back.
                            String converted = UtilityHelpers.convert(firstValue, 0.45359236F);
                            DialogBinding binding4 = this.fragment.dialogBinding;
                            if (binding4 != null) {
                                EditText input = binding4.firstValueInput;
                                if (input != null) {
                                    // Parsed back to a float, rounded and written over the typed
                                    // text.
                                    input.setText(String.valueOf(this.fragment.roundTwoDecimals(Float.parseFloat(converted))));
                                }
                            }
                            DialogBinding binding5 = this.fragment.dialogBinding;
                            if (binding5 != null) {
                                EditText input = binding5.firstValueInput;
                                if (input != null) {
                                    // The cursor goes to the end after the text is replaced.
                                    UtilityHelpers.moveCursorToEnd(input);
                                }
                            }
                        } else {
                            String converted = UtilityHelpers.convert(firstValue, 2.2046225F);
                            DialogBinding binding4 = this.fragment.dialogBinding;
                            if (binding4 != null) {
                                EditText input = binding4.firstValueInput;
                                if (input != null) {
                                    input.setText(String.valueOf(this.fragment.roundTwoDecimals(Float.parseFloat(converted))));
                                }
                            }
                            DialogBinding binding5 = this.fragment.dialogBinding;
                            if (binding5 != null) {
                                EditText input = binding5.firstValueInput;
                                if (input != null) {
                                    UtilityHelpers.moveCursorToEnd(input);
                                }
                            }
                        }
                    }
                    // Read independently of the first field, so a blank second value never blocks
                    // converting the first.
                    DialogBinding binding6 = this.fragment.dialogBinding;
                    if (binding6 != null) {
                        EditText secondInput = binding6.secondValueInput;
                        if (secondInput != null) {
                            Editable secondEditable = secondInput.getText();
                            if (secondEditable != null) {
                                secondText = StringsKt.trim((CharSequence) secondEditable);
                            }
                        }
                    }
                    // A null secondText turns into the text "null" and fails the parse, skipping
                    // conversion.
                    String secondValue = String.valueOf(secondText);
                    if (StringsKt.toFloatOrNull(secondValue) != null) {
                        if (this.fragment.isMetric) {
                            // Example: 11 typed as pounds gives 11 × 0.45359236 ≈ 4.9895 kg before
                            // rounding.
                            String converted = UtilityHelpers.convert(secondValue, 0.45359236F);
                            DialogBinding binding7 = this.fragment.dialogBinding;
                            if (binding7 != null) {
                                EditText input = binding7.secondValueInput;
                                if (input != null) {
                                    // Parsed, rounded and written back as for the first field.
                                    input.setText(String.valueOf(this.fragment.roundTwoDecimals(Float.parseFloat(converted))));
                                }
                            }
                            DialogBinding binding8 = this.fragment.dialogBinding;
                            if (binding8 != null) {
                                EditText input = binding8.secondValueInput;
                                if (input != null) {
                                    UtilityHelpers.moveCursorToEnd(input);
                                }
                            }
                        } else {
                            String converted = UtilityHelpers.convert(secondValue, 2.2046225F);
                            DialogBinding binding7 = this.fragment.dialogBinding;
                            if (binding7 != null) {
                                EditText input = binding7.secondValueInput;
                                if (input != null) {
                                    input.setText(String.valueOf(this.fragment.roundTwoDecimals(Float.parseFloat(converted))));
                                }
                            }
                            DialogBinding binding8 = this.fragment.dialogBinding;
                            if (binding8 != null) {
                                EditText input = binding8.secondValueInput;
                                if (input != null) {
                                    UtilityHelpers.moveCursorToEnd(input);
                                }
                            }
                        }
                    }
                    // Closes the popup once both fields have been handled.
                    this.popupWindow.dismiss();
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        toggleUnit();
        // Function1 must return an Object, so the Kotlin Unit singleton is returned.
        return Unit.INSTANCE;
    }
}
