#!/usr/bin/env bash
# Prepares AARs + Android resources for a plain-Maven (no SDK, no Gradle) Robolectric build.
#   1. unzip every AAR listed by dependency:build-classpath (Maven dependency order)
#   2. main AARs: classes.jar + libs/*.jar -> target/classes ; test-only AARs -> target/test-classes
#   3. aapt (v1) over app res + all AAR res -> R.java for app (custom package) + every library package,
#      and target/resources.ap_ (resources.arsc + binary manifest + assets) for Robolectric
#   4. writes com/android/tools/test_config.properties into target/test-classes
# usage: android-res.sh <basedir> <builddir> <rPackage> <framework-res.apk>
set -euo pipefail
BASE=$1; OUT=$2; RPKG=$3; FW=$4
AARS=$OUT/aars; GEN=$OUT/generated-sources/r; APK=$OUT/resources.ap_
mkdir -p "$AARS" "$OUT/classes" "$OUT/test-classes/com/android/tools" "$GEN"

list() { tr ':' '\n' < "$1" | sed '/^$/d'; }

aapt1_compat() {       # rewrite aapt2-only syntax that aapt1 rejects; $1 = dir containing res/
  [ -d "$1/res" ] || return 0
  # aapt1 fails on forward references "@id/x" (x declared later with @+id); aapt2 allows them
  find "$1/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  find "$1/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
}

explode() {            # $1 = path of .aar in ~/.m2 ; prints unpack dir
  local aar=$1 dest
  dest=$AARS/$(basename "$(dirname "$(dirname "$(dirname "$aar")")")").$(basename "$aar" .aar)
  if [ ! -f "$dest/.done" ]; then
    rm -rf "$dest"; mkdir -p "$dest"; unzip -q -o "$aar" -d "$dest"
    aapt1_compat "$dest"; touch "$dest/.done"
  fi
  echo "$dest"
}

addjars() {            # $1 = unpacked aar dir, $2 = target class dir
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    # keep META-INF/*.kotlin_module: kotlinc needs it to find top-level/extension functions
    [ -f "$j" ] && unzip -q -o "$j" -d "$2"
  done
  rm -f "$2/module-info.class"
  return 0
}

# aapt1 does not know the res/navigation type (aapt2-only): stage app res, move navigation*/ -> xml*/
rm -rf "$OUT/res-app"; mkdir -p "$OUT/res-app"; cp -r "$BASE/src/main/res" "$OUT/res-app/res"
aapt1_compat "$OUT/res-app"; STAGE=$OUT/res-app/res
NAV_NAMES=()
for nd in "$STAGE"/navigation*; do
  [ -d "$nd" ] || continue
  xd="$STAGE/xml${nd#"$STAGE"/navigation}"; mkdir -p "$xd"
  for f in "$nd"/*.xml; do NAV_NAMES+=("$(basename "$f" .xml)"); mv "$f" "$xd/"; done
  rmdir "$nd"
done
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  find "$STAGE" -name '*.xml' -exec sed -i 's#@navigation/#@xml/#g' {} +
fi
RES_ARGS=(-S "$STAGE")
declare -A MAIN=() LIB_RTXT=()
for aar in $(list "$OUT/aars-main.txt"); do
  d=$(explode "$aar"); MAIN[$aar]=1
  addjars "$d" "$OUT/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # library R class is only needed if the AAR ships an R.txt with symbols
  if [ -n "$p" ] && [ "$p" != "$RPKG" ] && [ -s "$d/R.txt" ]; then
    LIB_RTXT[$p]="${LIB_RTXT[$p]:-} $d/R.txt"
  fi
done
# SmartRefreshLayout 2.0.5 is compiled against the old support library: point it at AndroidX
python3 "$BASE/tools/jetify.py" "$OUT/classes/com/scwang"

for aar in $(list "$OUT/aars-test.txt"); do
  [ -n "${MAIN[$aar]:-}" ] && continue
  addjars "$(explode "$aar")" "$OUT/test-classes"
done

ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

rm -rf "$GEN" "$OUT/rtxt"; mkdir -p "$GEN" "$OUT/rtxt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FW" \
  -J "$GEN" -F "$APK" \
  --custom-package "$RPKG" \
  --output-text-symbols "$OUT/rtxt"

# Library R classes: instead of aapt --extra-packages (= full copy of the app R per library, ~2 MB of
# Java each, 15 s of javac), emit for each library package only the symbols listed in its AAR R.txt,
# with the final ids from the app's R.txt.
for p in "${!LIB_RTXT[@]}"; do
  dir="$GEN/${p//.//}"; mkdir -p "$dir"
  # shellcheck disable=SC2086
  awk -v pkg="$p" '
    FILENAME != appr { key[$2 " " $3] = 1; next }
    ($2 " " $3) in key {
      found[$2 " " $3] = 1
      if ($2 != cur) { if (cur != "") print "    }"; print "    public static final class " $2 " {"; cur = $2 }
      if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); print "        public static final int[] " $3 " = " v ";" }
      else print "        public static final int " $3 " = " $4 ";"
    }
    BEGIN { print "package " pkg ";\n\npublic final class R {\n    private R() {}" }
    END {
      if (cur != "") print "    }"; print "}"
      for (k in key) if (!(k in found)) miss++
      if (miss) printf "android-res: note %s: %d R.txt symbols absent from final table (dep version skew, same as AGP; harmless unless used)\n", pkg, miss > "/dev/stderr"
    }
  ' appr="$OUT/rtxt/R.txt" ${LIB_RTXT[$p]} "$OUT/rtxt/R.txt" > "$dir/R.java"
done

# add R.navigation.<name> (same ids as R.xml.<name>) to the app R class so code using R.navigation keeps compiling
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  RJ="$GEN/${RPKG//.//}/R.java"
  NAVCLS=$(awk -v names=" ${NAV_NAMES[*]} " '
    /public static final class xml \{/ {inx=1; next}
    inx && /^    \}/ {inx=0}
    inx { if (match($0, /int [A-Za-z0-9_]+=/)) { n=substr($0, RSTART+4, RLENGTH-5); if (index(names, " " n " ")) print } }
  ' "$RJ")
  { sed '$d' "$RJ"; echo "    public static final class navigation {"; echo "$NAVCLS"; echo "    }"; echo "}"; } > "$RJ.tmp"
  mv "$RJ.tmp" "$RJ"
fi

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$APK
android_custom_package=$RPKG
PROPS
echo "android-res: $(( ${#RES_ARGS[@]} / 2 )) res dirs, ${#LIB_RTXT[@]} library R classes, apk=$APK"
