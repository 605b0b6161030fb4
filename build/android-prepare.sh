#!/bin/bash
# Build step (Maven's generate-sources): unpacks the AARs that Maven copied (their classes go onto the class
# path, their res to aapt), links the app's resources over theirs with Debian's aapt v1, writes R.java, and tells
# Robolectric where the manifest and the resource apk lie.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP=com.norbefen.steptracker.stepcounter.calorieburner
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1: folder of AARs, $2: where their classes go
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar-x/$(basename "$aar" .aar)
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
    if [ "$2" = "$T/classes" ]; then
      grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2 >> $T/aar-x/packages.txt
      [ -d "$d/res" ] && echo "$d/res" >> $T/aar-x/res-dirs.txt
    fi
  done
}

if [ ! -f $T/aar-x/stamp ] || [ -n "$(find $T/aars pom.xml -newer $T/aar-x/stamp -type f 2>/dev/null)" ]; then
  rm -rf $T/aar-x $T/aar-res; mkdir -p $T/aar-x $T/classes $T/test-classes
  unpack $T/aars/main $T/classes
  unpack $T/aars/test $T/test-classes
  # aapt v1 reads no aapt2-only syntax: a rewritten copy of each AAR's res
  python3 build/sanitize_res.py $T/aar-res < $T/aar-x/res-dirs.txt
  touch $T/aar-x/stamp
fi

# Link: the app's res first (it wins), then every AAR's res as an overlay
rm -rf $T/r-raw; mkdir -p $T/r-raw
args=(-S src/main/res)
for d in $T/aar-res/*; do args+=(-S "$d"); done
[ -d src/main/assets ] && args+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  "${args[@]}" -J $T/r-raw -F $T/resources.ap_

# One R holds every id; each library's R inherits it (the JVM finds static fields in superclasses), so only one
# large R class is compiled.
R_DIR=$T/generated-sources/r
rm -rf $R_DIR; mkdir -p $R_DIR
APP_DIR=$R_DIR/${APP//.//}; mkdir -p "$APP_DIR"
sed 's/public static final class /public static class /; s/public final class R /public class R /' \
  $T/r-raw/${APP//.//}/R.java > "$APP_DIR/R.java"
kinds=$(grep -o 'public static final class [a-z_]*' $T/r-raw/${APP//.//}/R.java | awk '{print $5}')
sort -u $T/aar-x/packages.txt | while read -r pkg; do
  [ "$pkg" = "$APP" ] && continue
  dir=$R_DIR/${pkg//.//}; mkdir -p "$dir"
  { echo "package $pkg;"; echo "public final class R {"
    for k in $kinds; do echo "  public static final class $k extends $APP.R.$k {}"; done
    echo "}"; } > "$dir/R.java"
done

# Where Robolectric finds the manifest and the linked resources
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP
PROPS
