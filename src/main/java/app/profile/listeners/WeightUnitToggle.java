/*
 * Switches the weight unit stored on WeightActivity and rewrites what the user has typed into the
 * new unit. toggleUnit reads option to pick pounds (0) or kilograms (anything else); if that unit
 * is already active, it only dismisses the popup. Otherwise it flips isKgUnit first and relabels
 * the unit text views. Each non-blank input is then trimmed, converted through
 * UtilityHelpers.convert with the factor matching the new unit, parsed, passed through roundWeight
 * and written back before the cursor helper runs. hasTwoInputs decides whether the weight and goal
 * fields of dialogBinding or the single field of singleWeightBinding are touched.
 */
package app.profile.listeners;

import android.text.Editable;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norbefen.steptracker.stepcounter.calorieburner.activity.WeightActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Lambda;

import databinding.DialogBinding;
import databinding.SingleWeightBinding;

import app.util.UtilityHelpers;

// Popup option that switches the weight unit (0: Lb, otherwise Kg) and converts the entered values
public final class WeightUnitToggle extends Lambda implements Function1 {
    /**
     * 0 selects pounds; every other value, not only 1, selects kilograms, because toggleUnit sends
     * all non-zero options to its default branch.
     */
    public final int option;
    /**
     * Holds all the state this class changes: the isKgUnit flag and the two binding fields. The
     * bindings are read again at each use instead of being kept in locals, so a binding set to
     * null mid-call is simply skipped.
     */
    public final WeightActivity activity;
    /**
     * Dismissed at the end of every path through toggleUnit, both when the unit changes and when
     * the chosen unit was already active.
     */
    public final PopupWindow popupWindow;
    /**
     * true targets dialogBinding, with its weightInput and goalInput fields and two unit labels;
     * false targets singleWeightBinding, with etValue and tvUnit.
     */
    public final boolean hasTwoInputs;

    public WeightUnitToggle(WeightActivity activity, PopupWindow popupWindow, boolean hasTwoInputs, int option) {
        // Arity 1 matches Function1. The argument that invoke receives plays no part in the
        // selection.
        super(1);
        this.option = option;
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.hasTwoInputs = hasTwoInputs;
    }

    /**
     * Returns nothing and works only through side effects on the activity: the unit flag, the unit
     * labels and the input texts. The two switch branches are mirror images that differ in the
     * label text and in which flag value counts as already active.
     */
    public final void toggleUnit() {
        int option = this.option;
        // Receives the trimmed goal text or the trimmed single-field text. Only one of those paths
        // runs per call, so it is assigned at most once and otherwise stays null.
        CharSequence sequence = null;
        boolean hasTwoInputs = this.hasTwoInputs;
        PopupWindow popupWindow = this.popupWindow;
        WeightActivity weightActivity = this.activity;
        switch (option) {
            case 0:
                // Pounds already selected: only the popup closes. Choosing the active unit again
                // therefore never converts the numbers a second time; a field showing 154.3 stays
                // 154.3.
                if (!weightActivity.isKgUnit) {
                    popupWindow.dismiss();
                } else {
                    // The flag changes before any field is read, so every isKgUnit test below
                    // already sees pounds and takes the branch with the 2.2046225 factor. Moving
                    // this line after the conversions would pick the factor of the old unit.
                    weightActivity.isKgUnit = false;
                    // Labels and values are handled in two separate hasTwoInputs blocks. The
                    // labels change even when every input is blank.
                    if (hasTwoInputs) {
                        DialogBinding labelBinding = weightActivity.dialogBinding;
                        TextView firstUnit;
                        if (labelBinding != null) {
                            firstUnit = labelBinding.firstUnitText;
                        } else {
                            firstUnit = null;
                        }
                        if (firstUnit != null) {
                            firstUnit.setText("Lb");
                        }
                        // dialogBinding is fetched again for the second label. If the binding or
                        // the view is null, that label is left as it was and nothing throws.
                        DialogBinding secondLabelBinding = weightActivity.dialogBinding;
                        TextView secondUnit;
                        if (secondLabelBinding != null) {
                            secondUnit = secondLabelBinding.secondUnitText;
                        } else {
                            secondUnit = null;
                        }
                        if (secondUnit != null) {
                            secondUnit.setText("Lb");
                        }
                    } else {
                        // One-input layout: its tvUnit label is the only text changed in this
                        // block.
                        SingleWeightBinding labelBinding = weightActivity.singleWeightBinding;
                        TextView unit;
                        if (labelBinding != null) {
                            unit = labelBinding.tvUnit;
                        } else {
                            unit = null;
                        }
                        if (unit != null) {
                            unit.setText("Lb");
                        }
                    }
                    // Weight field first, then goal field. Each is converted on its own, so a
                    // filled weight with a blank goal converts only the weight.
                    if (hasTwoInputs) {
                        DialogBinding inputBinding = weightActivity.dialogBinding;
                        EditText firstInput;
                        Editable firstText;
                        CharSequence firstTrimmed;
                        // Short-circuit order matters: each link is fetched only when the one
                        // before it was non-null. Trimming removes surrounding whitespace, so "
                        // 72.5 " becomes "72.5" before conversion.
                        if (inputBinding != null && (firstInput = inputBinding.weightInput) != null && (firstText = firstInput.getText()) != null) {
                            firstTrimmed = StringsKt.trim(firstText);
                        } else {
                            firstTrimmed = null;
                        }
                        String firstValue = String.valueOf(firstTrimmed);
                        // A blank or whitespace-only entry trims to an empty string, so no
                        // conversion runs and the field keeps its current text.
                        if (firstValue.length() > 0) {
                            // Same flag test as in the kilogram path, so the factor follows the
                            // unit just stored rather than the option number.
                            if (weightActivity.isKgUnit) {
                                String converted = UtilityHelpers.convert(firstValue, 0.45359236F);
                                DialogBinding targetBinding = weightActivity.dialogBinding;
                                if (targetBinding != null) {
                                    TextView input = targetBinding.weightInput;
                                    if (input != null) {
                                        // The converted string is parsed to a float and passed
                                        // through roundWeight, and the returned value is turned
                                        // back into text for the field.
                                        input.setText(String.valueOf(weightActivity.roundWeight(Float.parseFloat(converted))));
                                    }
                                }
                                // setText replaces the field content, so the cursor helper is
                                // called afterwards on the freshly read EditText rather than
                                // before the write.
                                DialogBinding cursorBinding = weightActivity.dialogBinding;
                                if (cursorBinding != null) {
                                    EditText input = cursorBinding.weightInput;
                                    if (input != null) {
                                        UtilityHelpers.moveCursorToEnd(input);
                                    }
                                }
                            } else {
                                // 2.2046225 is pounds per kilogram, close to the reciprocal of
                                // 0.45359236 (1 / 0.45359236 ≈ 2.2046226), so this factor turns a
                                // kilogram entry into pounds.
                                String converted = UtilityHelpers.convert(firstValue, 2.2046225F);
                                DialogBinding targetBinding = weightActivity.dialogBinding;
                                if (targetBinding != null) {
                                    TextView input = targetBinding.weightInput;
                                    if (input != null) {
                                        // Float.parseFloat throws if the converted text is not a
                                        // number; the string comes straight from
                                        // UtilityHelpers.convert.
                                        input.setText(String.valueOf(weightActivity.roundWeight(Float.parseFloat(converted))));
                                    }
                                }
                                DialogBinding cursorBinding = weightActivity.dialogBinding;
                                if (cursorBinding != null) {
                                    EditText input = cursorBinding.weightInput;
                                    if (input != null) {
                                        UtilityHelpers.moveCursorToEnd(input);
                                    }
                                }
                            }
                        }
                        // Goal field: the same chain of null checks as the weight field, with the
                        // trimmed text stored in the shared sequence variable.
                        DialogBinding secondInputBinding = weightActivity.dialogBinding;
                        if (secondInputBinding != null) {
                            EditText secondInput = secondInputBinding.goalInput;
                            if (secondInput != null) {
                                Editable secondText = secondInput.getText();
                                if (secondText != null) {
                                    sequence = StringsKt.trim(secondText);
                                }
                            }
                        }
                        String secondValue = String.valueOf(sequence);
                        // An empty goal is skipped just like an empty weight, leaving any weight
                        // already converted above in place.
                        if (secondValue.length() > 0) {
                            if (weightActivity.isKgUnit) {
                                String converted = UtilityHelpers.convert(secondValue, 0.45359236F);
                                DialogBinding targetBinding = weightActivity.dialogBinding;
                                if (targetBinding != null) {
                                    TextView input = targetBinding.goalInput;
                                    if (input != null) {
                                        input.setText(String.valueOf(weightActivity.roundWeight(Float.parseFloat(converted))));
                                    }
                                }
                                DialogBinding cursorBinding = weightActivity.dialogBinding;
                                if (cursorBinding != null) {
                                    EditText input = cursorBinding.goalInput;
                                    if (input != null) {
                                        UtilityHelpers.moveCursorToEnd(input);
                                    }
                                }
                            } else {
                                String converted = UtilityHelpers.convert(secondValue, 2.2046225F);
                                DialogBinding targetBinding = weightActivity.dialogBinding;
                                if (targetBinding != null) {
                                    TextView input = targetBinding.goalInput;
                                    if (input != null) {
                                        input.setText(String.valueOf(weightActivity.roundWeight(Float.parseFloat(converted))));
                                    }
                                }
                                DialogBinding cursorBinding = weightActivity.dialogBinding;
                                if (cursorBinding != null) {
                                    EditText input = cursorBinding.goalInput;
                                    if (input != null) {
                                        UtilityHelpers.moveCursorToEnd(input);
                                    }
                                }
                            }
                        }
                    } else {
                        // Single-input path: only etValue is read and written, and the dialog
                        // fields are not touched even when dialogBinding is set.
                        SingleWeightBinding inputBinding = weightActivity.singleWeightBinding;
                        if (inputBinding != null) {
                            EditText input = inputBinding.etValue;
                            if (input != null) {
                                Editable text = input.getText();
                                if (text != null) {
                                    sequence = StringsKt.trim(text);
                                }
                            }
                        }
                        String value = String.valueOf(sequence);
                        // An empty entry leaves etValue as it is, although tvUnit above has
                        // already switched to "Lb".
                        if (value.length() > 0) {
                            if (weightActivity.isKgUnit) {
                                String converted = UtilityHelpers.convert(value, 0.45359236F);
                                SingleWeightBinding targetBinding = weightActivity.singleWeightBinding;
                                if (targetBinding != null) {
                                    TextView target = targetBinding.etValue;
                                    if (target != null) {
                                        // Same parse, round and write sequence as for the dialog
                                        // fields, applied to etValue.
                                        target.setText(String.valueOf(weightActivity.roundWeight(Float.parseFloat(converted))));
                                    }
                                }
                                SingleWeightBinding cursorBinding = weightActivity.singleWeightBinding;
                                if (cursorBinding != null) {
                                    EditText target = cursorBinding.etValue;
                                    if (target != null) {
                                        UtilityHelpers.moveCursorToEnd(target);
                                    }
                                }
                            } else {
                                String converted = UtilityHelpers.convert(value, 2.2046225F);
                                SingleWeightBinding targetBinding = weightActivity.singleWeightBinding;
                                if (targetBinding != null) {
                                    TextView target = targetBinding.etValue;
                                    if (target != null) {
                                        target.setText(String.valueOf(weightActivity.roundWeight(Float.parseFloat(converted))));
                                    }
                                }
                                SingleWeightBinding cursorBinding = weightActivity.singleWeightBinding;
                                if (cursorBinding != null) {
                                    EditText target = cursorBinding.etValue;
                                    if (target != null) {
                                        UtilityHelpers.moveCursorToEnd(target);
                                    }
                                }
                            }
                        }
                    }
                    // Closes the popup only after the flag, the labels and every non-blank field
                    // have been updated.
                    popupWindow.dismiss();
                }
                return;
            // Kilogram selection for option 1 and any other non-zero option. It mirrors case 0
            // with the already-active test reversed.
            default:
                // Kilograms already active: the popup closes and the fields keep their values
                // unconverted.
                if (weightActivity.isKgUnit) {
                    popupWindow.dismiss();
                } else {
                    // Set before the inputs are read, so each isKgUnit check below is true and
                    // selects 0.45359236, turning pound entries into kilograms.
                    weightActivity.isKgUnit = true;
                    // Relabels to "Kg" in whichever layout hasTwoInputs names. A missing binding
                    // or view is skipped without error.
                    if (hasTwoInputs) {
                        DialogBinding labelBinding = weightActivity.dialogBinding;
                        TextView firstUnit;
                        if (labelBinding != null) {
                            firstUnit = labelBinding.firstUnitText;
                        } else {
                            firstUnit = null;
                        }
                        if (firstUnit != null) {
                            firstUnit.setText("Kg");
                        }
                        DialogBinding secondLabelBinding = weightActivity.dialogBinding;
                        TextView secondUnit;
                        if (secondLabelBinding != null) {
                            secondUnit = secondLabelBinding.secondUnitText;
                        } else {
                            secondUnit = null;
                        }
                        if (secondUnit != null) {
                            secondUnit.setText("Kg");
                        }
                    } else {
                        SingleWeightBinding labelBinding = weightActivity.singleWeightBinding;
                        TextView unit;
                        if (labelBinding != null) {
                            unit = labelBinding.tvUnit;
                        } else {
                            unit = null;
                        }
                        if (unit != null) {
                            unit.setText("Kg");
                        }
                    }
                    if (hasTwoInputs) {
                        DialogBinding inputBinding = weightActivity.dialogBinding;
                        EditText firstInput;
                        Editable firstText;
                        CharSequence firstTrimmed;
                        if (inputBinding != null && (firstInput = inputBinding.weightInput) != null && (firstText = firstInput.getText()) != null) {
                            firstTrimmed = StringsKt.trim(firstText);
                        } else {
                            firstTrimmed = null;
                        }
                        // Trimmed weight text. A field holding only spaces ends up empty here and
                        // is skipped by the next test.
                        String firstValue = String.valueOf(firstTrimmed);
                        if (firstValue.length() > 0) {
                            if (weightActivity.isKgUnit) {
                                // 0.45359236 is the number of kilograms in one pound; for
                                // reference, 154 × 0.45359236 ≈ 69.85.
                                String converted = UtilityHelpers.convert(firstValue, 0.45359236F);
                                // dialogBinding is read again for the write, because the method
                                // never keeps a binding reference across steps.
                                DialogBinding targetBinding = weightActivity.dialogBinding;
                                if (targetBinding != null) {
                                    TextView input = targetBinding.weightInput;
                                    if (input != null) {
                                        input.setText(String.valueOf(weightActivity.roundWeight(Float.parseFloat(converted))));
                                    }
                                }
                                DialogBinding cursorBinding = weightActivity.dialogBinding;
                                if (cursorBinding != null) {
                                    EditText input = cursorBinding.weightInput;
                                    if (input != null) {
                                        UtilityHelpers.moveCursorToEnd(input);
                                    }
                                }
                            } else {
                                String converted = UtilityHelpers.convert(firstValue, 2.2046225F);
                                DialogBinding targetBinding = weightActivity.dialogBinding;
                                if (targetBinding != null) {
                                    TextView input = targetBinding.weightInput;
                                    if (input != null) {
                                        input.setText(String.valueOf(weightActivity.roundWeight(Float.parseFloat(converted))));
                                    }
                                }
                                DialogBinding cursorBinding = weightActivity.dialogBinding;
                                if (cursorBinding != null) {
                                    EditText input = cursorBinding.weightInput;
                                    if (input != null) {
                                        UtilityHelpers.moveCursorToEnd(input);
                                    }
                                }
                            }
                        }
                        // The goal input is read after the weight input has been rewritten; the
                        // two fields share no values.
                        DialogBinding secondInputBinding = weightActivity.dialogBinding;
                        if (secondInputBinding != null) {
                            EditText secondInput = secondInputBinding.goalInput;
                            if (secondInput != null) {
                                Editable secondText = secondInput.getText();
                                if (secondText != null) {
                                    sequence = StringsKt.trim(secondText);
                                }
                            }
                        }
                        String secondValue = String.valueOf(sequence);
                        // An empty goal is left blank, while the weight field may already hold a
                        // converted value.
                        if (secondValue.length() > 0) {
                            if (weightActivity.isKgUnit) {
                                String converted = UtilityHelpers.convert(secondValue, 0.45359236F);
                                DialogBinding targetBinding = weightActivity.dialogBinding;
                                if (targetBinding != null) {
                                    TextView input = targetBinding.goalInput;
                                    if (input != null) {
                                        input.setText(String.valueOf(weightActivity.roundWeight(Float.parseFloat(converted))));
                                    }
                                }
                                DialogBinding cursorBinding = weightActivity.dialogBinding;
                                if (cursorBinding != null) {
                                    EditText input = cursorBinding.goalInput;
                                    if (input != null) {
                                        UtilityHelpers.moveCursorToEnd(input);
                                    }
                                }
                            } else {
                                String converted = UtilityHelpers.convert(secondValue, 2.2046225F);
                                DialogBinding targetBinding = weightActivity.dialogBinding;
                                if (targetBinding != null) {
                                    TextView input = targetBinding.goalInput;
                                    if (input != null) {
                                        input.setText(String.valueOf(weightActivity.roundWeight(Float.parseFloat(converted))));
                                    }
                                }
                                DialogBinding cursorBinding = weightActivity.dialogBinding;
                                if (cursorBinding != null) {
                                    EditText input = cursorBinding.goalInput;
                                    if (input != null) {
                                        UtilityHelpers.moveCursorToEnd(input);
                                    }
                                }
                            }
                        }
                    } else {
                        // One-field layout in kilogram mode: etValue is the only input read.
                        SingleWeightBinding inputBinding = weightActivity.singleWeightBinding;
                        if (inputBinding != null) {
                            EditText input = inputBinding.etValue;
                            if (input != null) {
                                Editable text = input.getText();
                                if (text != null) {
                                    sequence = StringsKt.trim(text);
                                }
                            }
                        }
                        String value = String.valueOf(sequence);
                        // Non-empty etValue text is converted once. An empty one is left alone,
                        // though tvUnit already reads "Kg".
                        if (value.length() > 0) {
                            if (weightActivity.isKgUnit) {
                                String converted = UtilityHelpers.convert(value, 0.45359236F);
                                SingleWeightBinding targetBinding = weightActivity.singleWeightBinding;
                                if (targetBinding != null) {
                                    TextView target = targetBinding.etValue;
                                    if (target != null) {
                                        target.setText(String.valueOf(weightActivity.roundWeight(Float.parseFloat(converted))));
                                    }
                                }
                                SingleWeightBinding cursorBinding = weightActivity.singleWeightBinding;
                                if (cursorBinding != null) {
                                    EditText target = cursorBinding.etValue;
                                    if (target != null) {
                                        UtilityHelpers.moveCursorToEnd(target);
                                    }
                                }
                            } else {
                                String converted = UtilityHelpers.convert(value, 2.2046225F);
                                SingleWeightBinding targetBinding = weightActivity.singleWeightBinding;
                                if (targetBinding != null) {
                                    TextView target = targetBinding.etValue;
                                    if (target != null) {
                                        target.setText(String.valueOf(weightActivity.roundWeight(Float.parseFloat(converted))));
                                    }
                                }
                                SingleWeightBinding cursorBinding = weightActivity.singleWeightBinding;
                                if (cursorBinding != null) {
                                    EditText target = cursorBinding.etValue;
                                    if (target != null) {
                                        UtilityHelpers.moveCursorToEnd(target);
                                    }
                                }
                            }
                        }
                    }
                    // The popup closes after relabelling and conversion, matching the pound path.
                    popupWindow.dismiss();
                }
                return;
        }
    }

    /**
     * Function1 entry point. Both branches call toggleUnit, which reads option itself, and return
     * Unit.INSTANCE as the Kotlin Unit result.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.option) {
            case 0:
                toggleUnit();
                return Unit.INSTANCE;
            default:
                toggleUnit();
                return Unit.INSTANCE;
        }
    }
}
